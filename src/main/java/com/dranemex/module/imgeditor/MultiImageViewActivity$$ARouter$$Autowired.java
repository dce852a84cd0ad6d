/*
 * Gives MultiImageViewActivity its ConsumableVipInfoService by building the
 * "/vip/service/ConsumableVipInfoService" route through ARouter and storing the result in the
 * activity's vipInfoService field. ARouter runs it when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.dranemex.module.imgeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultiImageViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MultiImageViewActivity; any other object makes this cast throw
    // ClassCastException.
    MultiImageViewActivity substitute = (MultiImageViewActivity)target;
    substitute.vipInfoService = (com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService) ARouter.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
  }
}

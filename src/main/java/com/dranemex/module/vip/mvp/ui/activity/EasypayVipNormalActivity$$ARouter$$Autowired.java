/*
 * Fills the two service fields of EasypayVipNormalActivity by looking each one up through ARouter
 * under the route path given in its @Autowired annotation. The activity triggers this with
 * ARouter.inject at the start of initData, so both fields are null before that call and hold
 * whatever navigation returned after it.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class EasypayVipNormalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EasypayVipNormalActivity substitute = (EasypayVipNormalActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}

/*
 * Fills the activity's two service fields by looking each one up with ARouter under the route path
 * from its annotation. ARouter's inject(this) finds this class by the target's class name plus the
 * $$ARouter$$Autowired suffix.
 */
package com.garmedex.frame.app.ad.insert;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.alibaba.android.arouter.launcher.ARouter;

public class InsertPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The fields are package-visible, which lets this class in the same package assign them
    // directly; the activity null-checks both before use.
    InsertPageActivity substitute = (InsertPageActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}

/*
 * Fills the dependency fields of CalSecretSettingActivity for ARouter: inject looks up the
 * serialization service, then resolves each service field by its route path and assigns it on the
 * target.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.alibaba.android.arouter.launcher.ARouter;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class CalSecretSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject only accepts a CalSecretSettingActivity; any other target throws a
    // ClassCastException.
    CalSecretSettingActivity substitute = (CalSecretSettingActivity) target;
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

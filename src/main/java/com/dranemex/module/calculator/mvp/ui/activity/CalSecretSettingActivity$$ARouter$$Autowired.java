package com.dranemex.module.calculator.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import vipinfo.VipInfoService;

import router.RouterManager;

import generalswitch.GeneralSwitchService;

public class CalSecretSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) RouterManager.getInstance().navigation(SerializationService.class);
    CalSecretSettingActivity substitute = (CalSecretSettingActivity) target;
    substitute.vipInfoService = (VipInfoService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

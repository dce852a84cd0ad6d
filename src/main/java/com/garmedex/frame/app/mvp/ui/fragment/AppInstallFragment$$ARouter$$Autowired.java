package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import switchservice.GeneralSwitchService;

import z0.a_2;

public class AppInstallFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.c().g(SerializationService.class);
    AppInstallFragment substitute = (AppInstallFragment)target;
    // The path must match the @Autowired name in the fragment character for character, or no
    // service is found.
    substitute.switchService = (GeneralSwitchService) a_2.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}

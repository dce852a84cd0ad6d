package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterManager;

public class EasypayVipNormalSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    EasypayVipNormalSuccessActivity substitute = (EasypayVipNormalSuccessActivity)target;
    // Writes the field directly, which is why generalSwitchService is package-private; the path
    // must match the @Autowired name.
    substitute.generalSwitchService = (service.GeneralSwitchService) RouterManager.getInstance()
        .build("/vip/service/GeneralSwitchService").navigation();
  }
}

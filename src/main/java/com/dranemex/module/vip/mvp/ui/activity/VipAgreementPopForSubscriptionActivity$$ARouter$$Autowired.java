package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterManager;

public class VipAgreementPopForSubscriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    VipAgreementPopForSubscriptionActivity substitute = (VipAgreementPopForSubscriptionActivity)target;
    // Assigns the package-private field directly, using the same path as the @Autowired name, so
    // the two must change together.
    substitute.generalSwitchService = (service.GeneralSwitchService) RouterManager.getInstance()
        .build("/vip/service/GeneralSwitchService").navigation();
  }
}

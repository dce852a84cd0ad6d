package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router2.RouteServiceProvider;
import router.RouterManager;

public class MainEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    MainEntryActivity substitute = (MainEntryActivity)target;
    substitute.secretInfoService = (RouteServiceProvider) RouterManager.getInstance().build("/calculator/service/SecretInfoService").navigation();
  }
}

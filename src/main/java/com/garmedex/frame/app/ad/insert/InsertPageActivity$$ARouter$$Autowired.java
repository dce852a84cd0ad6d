package com.garmedex.frame.app.ad.insert;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import generalswitch.GeneralSwitchService;

import vipinfo.VipInfoService;

import router.RouterManager;

public class InsertPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    InsertPageActivity substitute = (InsertPageActivity)target;
    // Fills the two @Autowired fields by route path. The paths must match the annotations on
    // InsertPageActivity, and initData null-checks both fields.
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService)RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}

/*
 * When the router injects a QuadaZoRefactorActivity, this fills its two service fields. inject
 * casts the target, then looks up each service by its route path. A target of any other class
 * makes the cast throw ClassCastException.
 */
package com.dranemex.module.quadazo.mvp.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import router.RouterManager;

public class QuadaZoRefactorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    QuadaZoRefactorActivity substitute = (QuadaZoRefactorActivity)target;
    // Each path must match the @Route of an implementation, for example
    // /vip/service/GeneralSwitchService on GeneralSwitchServiceImpl.
    substitute.vpInfoService = (VipInfoService)RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

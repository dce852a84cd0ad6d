/*
 * Fills the three @Autowired service fields of a PicMainViewModel by resolving each route path
 * through RouterManager, so the view model must call inject(this) before it reads any of those
 * fields.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import router2.RouteServiceProvider;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import router.RouterManager;

public class PicMainViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // PicMainViewModel.
    PicMainViewModel substitute = (PicMainViewModel)target;
    // Each path matches the name in that field's @Autowired annotation, and a result that is not
    // of the cast type throws ClassCastException.
    substitute.secretInfoService = (RouteServiceProvider) RouterManager.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}

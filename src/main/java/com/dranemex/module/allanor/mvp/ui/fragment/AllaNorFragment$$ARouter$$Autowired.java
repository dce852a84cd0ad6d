/*
 * Fills AllaNorFragment's two routed service fields when RouterManager.inject is called on the
 * fragment. The fragment calls that inject from initView, before it reads either service. Each
 * service is looked up by its router path, and its navigation result is cast to the service
 * interface.
 */
package com.dranemex.module.allanor.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterManager;

public class AllaNorFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject, before the target is cast.
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    AllaNorFragment substitute = (AllaNorFragment)target;
    // The cast must match the type registered under the path. The fragment null-checks both fields
    // before it uses them.
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.consumableVipService = (com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService)RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
  }
}

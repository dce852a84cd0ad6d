/*
 * Fills the generalSwitchService field of an AdLibraryAdUtils passed to inject. It looks the
 * service up through RouterManager by its route path.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import router.RouterManager;

public class AdLibraryAdUtils$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    AdLibraryAdUtils substitute = (AdLibraryAdUtils)target;
    // The target must be an AdLibraryAdUtils, or the cast throws ClassCastException. The route
    // path matches the one in the field's Autowired annotation.
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

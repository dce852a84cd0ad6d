/*
 * Fills the fragment's injected field when ARouter injection runs on it: it first fetches the
 * serialization service, then looks up the general-switch service by its route path.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class PhotoClearerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoClearerFragment substitute = (PhotoClearerFragment)target;
    // The target must be a PhotoClearerFragment, or this cast throws.
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

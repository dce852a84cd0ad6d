/*
 * Fills the autowired field of PicMainFragment: inject looks up the switch service by its router
 * path and assigns it to the fragment, which calls inject itself once its view exists.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import router.RouterManager;

public class PicMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PicMainFragment substitute = (PicMainFragment)target;
    // The looked-up object is stored without any check; the fragment treats a null field as the
    // switch being off.
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

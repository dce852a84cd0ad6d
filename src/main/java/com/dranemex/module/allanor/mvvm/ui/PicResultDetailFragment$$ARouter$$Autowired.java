/*
 * Fills PicResultDetailFragment's router-injected fields: inject first looks up a
 * SerializationService into its own field, then casts the target and sets generalSwitchService to
 * the object found at the "/vip/service/GeneralSwitchService" path, cast to GeneralSwitchService.
 */
package com.dranemex.module.allanor.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import router.RouterManager;

public class PicResultDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    PicResultDetailFragment substitute = (PicResultDetailFragment)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

/*
 * Fills the ARouter-autowired field of a SettingFragment. inject casts its target to
 * SettingFragment, so any other type fails the cast. It then sets switchService by navigating the
 * route path named in that field's annotation.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class SettingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingFragment substitute = (SettingFragment)target;
    // The service is looked up by path, not by type. SettingFragment checks switchService for null
    // before each use and treats null as every switch being off.
    substitute.switchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

/*
 * Fills WelcomeGuideActivity's ARouter-injected field: inject first looks up the
 * SerializationService and keeps it in a field, then casts the target to the activity and sets
 * generalSwitchService from the "/vip/service/GeneralSwitchService" route.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.alibaba.android.arouter.launcher.ARouter;
public class WelcomeGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelcomeGuideActivity substitute = (WelcomeGuideActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

/*
 * Fills the @Autowired field of WelcomeActivity when ARouter.getInstance().inject is called on it.
 * It casts the target, resolves "/vip/service/GeneralSwitchService" and stores the result in
 * switchService.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.alibaba.android.arouter.launcher.ARouter;
public class WelcomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelcomeActivity substitute = (WelcomeActivity)target;
    // A null result leaves switchService null, which loadAdConfig treats as the splash switch
    // being open.
    substitute.switchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

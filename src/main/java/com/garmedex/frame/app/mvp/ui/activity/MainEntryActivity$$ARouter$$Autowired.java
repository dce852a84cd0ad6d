/*
 * Fills MainEntryActivity's route-service field when ARouter injects into it: inject looks up the
 * SerializationService, casts the target, then navigates the
 * "/calculator/service/SecretInfoService" path.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router2.RouteServiceProvider;
import com.alibaba.android.arouter.launcher.ARouter;
public class MainEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainEntryActivity substitute = (MainEntryActivity)target;
    // A null navigation result leaves the field null, and any other type fails the cast.
    substitute.secretInfoService = (RouteServiceProvider) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
  }
}

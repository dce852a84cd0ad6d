/*
 * ARouter injector for SubscriptionManageActivity. ARouter.inject(activity) reaches inject, which
 * casts the target and sets its generalSwitchService field to the service ARouter resolves for
 * "/vip/service/GeneralSwitchService". This field must be filled before the activity reads it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class SubscriptionManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubscriptionManageActivity substitute = (SubscriptionManageActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

/*
 * Fills the routed service field of the subscription agreement prompt when ARouter injection runs
 * for it. It casts the target to that activity and assigns whatever the router returns for the
 * "/vip/service/GeneralSwitchService" path, which can be null.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipAgreementPopForSubscriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipAgreementPopForSubscriptionActivity substitute = (VipAgreementPopForSubscriptionActivity)target;
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService) ARouter.getInstance()
        .build("/vip/service/GeneralSwitchService").navigation();
  }
}

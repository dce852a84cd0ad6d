/*
 * Fills RewardOrFullVideoAdActivity's service fields when ARouter.getInstance().inject is called
 * on it, which initData does first. The target is cast without a check, so passing any other
 * object throws ClassCastException. Each service is looked up by its route path, and initData
 * checks both fields for null before use.
 */
package com.garmedex.frame.app.ad.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RewardOrFullVideoAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    RewardOrFullVideoAdActivity substitute = (RewardOrFullVideoAdActivity)target;
    substitute.vipInfoService = (com.garmedex.armscomponent.commonservice.vip.service.VipInfoService)com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService)com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

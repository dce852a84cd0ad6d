package com.garmedex.frame.app.ad.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RewardOrFullVideoAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = z0.RouterManager.getInstance().navigation(SerializationService.class);
    RewardOrFullVideoAdActivity substitute = (RewardOrFullVideoAdActivity)target;
    substitute.vipInfoService = (xa.VipInfoService)z0.RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (pa.GeneralSwitchService)z0.RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import vipservice.VipInfoService;
import vipservice.ConsumableVipInfoService;
import switchservice.GeneralSwitchService;
import z0.a_2;

public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.c().g(SerializationService.class);
        FrameHomeActivity substitute = (FrameHomeActivity)target;
        substitute.vipInfoService = (VipInfoService) a_2.c().a("/vip/service/VipInfoService").navigation();
        substitute.consumableVipInfoService = (ConsumableVipInfoService) a_2.c().a("/vip/service/ConsumableVipInfoService").navigation();
        substitute.generalSwitchService = (GeneralSwitchService) a_2.c().a("/vip/service/GeneralSwitchService").navigation();
    }
}

package com.garmedex.frame.app.mvvm.gui.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import switchservice.GeneralSwitchService;
import vipservice.VipInfoService;

import router.RouterManager;

public class NormalSplashViewModel$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        NormalSplashViewModel substitute = (NormalSplashViewModel)target;
        substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        substitute.vipInfoService = (VipInfoService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    }
}

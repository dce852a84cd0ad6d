/*
 * Generated ARouter injector that fills FrameHomeActivity's three service fields: when
 * ARouter.getInstance().inject is called on the activity, each field is set to the object ARouter
 * returns for its route path.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.alibaba.android.arouter.launcher.ARouter;
public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a FrameHomeActivity or the cast throws, and each route path here has
        // to match the @Autowired name on the field it fills.
        FrameHomeActivity substitute = (FrameHomeActivity)target;
        substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        substitute.consumableVipInfoService = (ConsumableVipInfoService) ARouter.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
        substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    }
}

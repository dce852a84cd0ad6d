/*
 * Fills the two service fields of a ConsumableVipSuccessActivity by asking ARouter for the objects
 * registered at the route paths named in that class's @Autowired annotations.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import app.router2.AppDataService;

public class ConsumableVipSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a ConsumableVipSuccessActivity; any other object raises
    // ClassCastException before either field is set.
    ConsumableVipSuccessActivity substitute = (ConsumableVipSuccessActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.allaNorCreateTaskService = (AppDataService) ARouter.getInstance().build("/pricepair/service/AllaNorCreateTaskService").navigation();
  }
}

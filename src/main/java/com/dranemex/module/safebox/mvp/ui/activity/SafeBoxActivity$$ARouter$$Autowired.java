/*
 * Assigns the three service fields of a SafeBoxActivity by looking each one up in ARouter by its
 * route path. The assignment is direct, so those fields must not be private. The activity runs
 * this when it calls ARouter.getInstance().inject(this).
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import scanservice.PickerScanInfoService;

public class SafeBoxActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SafeBoxActivity; any other object makes this cast throw
    // ClassCastException.
    SafeBoxActivity substitute = (SafeBoxActivity)target;
    // Each path must match the name in the field's @Autowired annotation. Whatever is registered
    // at that path must implement the field's interface, or the cast fails.
    substitute.vpInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.mPickerScanInfoService = (PickerScanInfoService) ARouter.getInstance().build("/imgeditor/service/PickerScantInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

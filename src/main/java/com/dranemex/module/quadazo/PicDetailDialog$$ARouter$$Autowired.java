/*
 * Fills the router-annotated service fields of a PicDetailDialog. inject looks up each service by
 * its route path through RouterManager and casts the result onto the target. The target must be a
 * PicDetailDialog, or the cast throws.
 */
package com.dranemex.module.quadazo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.router2.AppDataService;
import app.router2.FeatureChecker;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import router.RouterManager;

public class PicDetailDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // Each route string below must match the name in the corresponding @Autowired annotation on
    // the dialog's fields.
    PicDetailDialog substitute = (PicDetailDialog)target;
    substitute.vpInfoService = (VipInfoService)RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService)RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.consumableVipInfoService = (ConsumableVipInfoService)RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
    // The field type here is FeatureChecker even though the route ends in UnpaidUploadTaskService,
    // and the cast follows the field type.
    substitute.allaNorUnpaidUploadTaskService = (FeatureChecker)RouterManager.getInstance().build("/pricepair/service/UnpaidUploadTaskService").navigation();
    substitute.allaNorCreateTaskService = (AppDataService)RouterManager.getInstance().build("/pricepair/service/AllaNorCreateTaskService").navigation();
  }
}

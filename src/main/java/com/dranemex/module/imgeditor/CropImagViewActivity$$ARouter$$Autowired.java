/*
 * Fills a CropImagViewActivity's @Autowired fields. Three VIP-related services are looked up by
 * route path, and the two language codes are read from the launching intent's extras. Each
 * language code keeps its current field value when the extras are null or lack the key.
 */
package com.dranemex.module.imgeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import router.RouterManager;

public class CropImagViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    CropImagViewActivity substitute = (CropImagViewActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    // Passing the field itself as the getString default means an absent key leaves the initializer
    // value, such as "auto", in place.
    substitute.fromLanguageCode = substitute.getIntent().getExtras() == null ? substitute.fromLanguageCode : substitute.getIntent().getExtras().getString("from_language_code", substitute.fromLanguageCode);
    substitute.toLanguageCode = substitute.getIntent().getExtras() == null ? substitute.toLanguageCode : substitute.getIntent().getExtras().getString("to_language_code", substitute.toLanguageCode);
    substitute.consumableVipInfoService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
    substitute.vipInfoService = (VipInfoService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();

  }
}

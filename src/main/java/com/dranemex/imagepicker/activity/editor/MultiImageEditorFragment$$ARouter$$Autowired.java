/*
 * inject expects a MultiImageEditorFragment as target; it resolves the switch-service route
 * through RouterManager and stores the cast result in the fragment's switchService field, which
 * tryFreeFirstPick null-checks before use.
 */
package com.dranemex.imagepicker.activity.editor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import router.RouterManager;

public class MultiImageEditorFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    MultiImageEditorFragment substitute = (MultiImageEditorFragment)target;

    substitute.switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}

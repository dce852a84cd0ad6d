package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import zhihu.ZhihuInfoService;
import gank.GankInfoService;
import gold.GoldInfoService;
import router.RouterManager;

/**
 * Fills MainActivity's three service fields by building each route path and casting the
 * navigation() result.
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    // The target must be a MainActivity; any other object fails this cast with ClassCastException.
    MainActivity substitute = (MainActivity)target;
    substitute.zhihuService = (ZhihuInfoService)RouterManager.getInstance().build("/zhihu/service/ZhihuInfoService").navigation();
    substitute.gankService = (GankInfoService)RouterManager.getInstance().build("/gank/service/GankInfoService").navigation();
    substitute.goldService = (GoldInfoService)RouterManager.getInstance().build("/gold/service/GoldInfoService").navigation();
  }
}

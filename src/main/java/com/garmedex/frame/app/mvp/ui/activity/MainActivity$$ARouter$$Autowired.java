/*
 * Performs ARouter field injection for MainActivity. inject casts the target and assigns each
 * service field from the route path named in that field's @Autowired annotation; MainActivity
 * treats a null field as the service being absent.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import zhihu.ZhihuInfoService;
import gank.GankInfoService;
import gold.GoldInfoService;
import com.alibaba.android.arouter.launcher.ARouter;
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a MainActivity; ARouter.getInstance().inject(this) in
    // MainActivity.initData is what leads here.
    MainActivity substitute = (MainActivity)target;
    substitute.zhihuService = (ZhihuInfoService)ARouter.getInstance().build("/zhihu/service/ZhihuInfoService").navigation();
    substitute.gankService = (GankInfoService)ARouter.getInstance().build("/gank/service/GankInfoService").navigation();
    substitute.goldService = (GoldInfoService)ARouter.getInstance().build("/gold/service/GoldInfoService").navigation();
  }
}

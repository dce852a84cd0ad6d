package gank;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The gank module's info service, looked up at "/gank/service/GankInfoService"; this app has no
 * gank module, so the lookup finds nothing.
 */
public interface GankInfoService extends IProvider {
    void load();
}

package gold;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The gold module's info service, looked up at "/gold/service/GoldInfoService"; this app has no
 * gold module, so the lookup finds nothing.
 */
public interface GoldInfoService extends IProvider {
    void load();
}

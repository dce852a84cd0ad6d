package zhihu;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The zhihu module's info service, looked up at "/zhihu/service/ZhihuInfoService"; this app has no
 * zhihu module, so the lookup finds nothing.
 */
public interface ZhihuInfoService extends IProvider {
    void load();
}

/*
 * ARouter provider that looks up a switch by feature and text key, answering through
 * SwitchListener.
 */
package app.router2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppDataService extends IProvider {
    void query(String featureKey, String textKey, final SwitchListener listener);
}

package adlistener;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** Hears one ad's life as the display code reports it. */
public interface AdListener {
    void adLoaded(AdControllerInfo info, Object ad);

    void adPreload(AdControllerInfo info, Object ad);

    void adShowToView(AdControllerInfo info, Object ad);

    void adFailToView(AdControllerInfo info);

    void adClick(AdControllerInfo info);

    void adDismissHideView(AdControllerInfo info);

    void openPrivacyPolicy(String url);
}

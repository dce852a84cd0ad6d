package adconfig;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** Where one splash ad stands: state 2 failed, 4 shown; controllerInfo is the config it showed. */
public class AdSplashState {
    public final String adCode;
    public volatile int state;
    public volatile AdControllerInfo controllerInfo;

    public AdSplashState(String adCode) {
        this.adCode = adCode;
    }
}

package adutil;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.bean.AdInfo;

/** The screen width in pixels, for the ad slot sizes, and the ad load notices on the event bus. */
public class DisplayHelper {
    public static int getScreenWidth() {
        return CommonApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Posts the ad's info on the event bus under the tag ("ad_success_notice", "ad_fail_notice"). */
    public static void sendNotice(String tag, AdInfo adInfo) {
        EventBusManager.getInstance().post(adInfo, tag);
    }
}

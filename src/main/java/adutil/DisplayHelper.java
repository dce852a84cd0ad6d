package adutil;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The screen width in pixels, for the ad slot sizes. */
public class DisplayHelper {
    public static int getScreenWidth() {
        return CommonApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}

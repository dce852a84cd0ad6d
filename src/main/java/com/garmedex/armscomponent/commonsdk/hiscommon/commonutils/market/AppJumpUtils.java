package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the device's app market.
 */
public class AppJumpUtils {

    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    public void goToApplicationMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No app market is installed on this device.
        }
    }
}

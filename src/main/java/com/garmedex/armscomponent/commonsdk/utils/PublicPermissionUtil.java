package com.garmedex.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Opens the system settings pages where the user grants the app's permissions, and the app's
 * guide pages over them.
 */
public class PublicPermissionUtil {

    /** The app's own settings page, where every runtime permission is switched. */
    public static void toSetOpenInBackgroundPermission(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a guide page after delayMillis, so that it shows above the settings page just
     * opened. Every caller passes false for both flags (guide variants that this app doesn't use).
     */
    public static void startGuideActivity(Context context, Intent intent, long delayMillis, boolean flagA, boolean flagB) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startActivity(intent), delayMillis);
    }

    public static void gotoUsageAccessPermissions() {
        openSettings(CommonApplication.getAppContext(), new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /** Drawing over other apps. */
    public static void gotoOtherSoftPermissions(Context context) {
        openSettings(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void gotoBatteryPermissions() {
        openSettings(CommonApplication.getAppContext(), new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private static void openSettings(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Answers, for each permission group, whether the app currently holds it, using the application
 * context from CommonApplication for every check. Runtime permissions go through one shared
 * helper, while overlay, battery optimisation and usage stats access are each read from their own
 * system service or setting. The checks keep no state and can be called in any order.
 */
package permission.storage;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Whether the app holds each permission group that the permission settings page lists.
 */
public final class PermissionGroups {
    private PermissionGroups() {
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(CommonApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCameraGranted() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean isStorageGranted() {
        // From Android 13 on, storage counts as granted on READ_MEDIA_IMAGES alone;
        // READ_MEDIA_VIDEO is not consulted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return granted(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isAudioGranted() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isLocationGranted() {
        // Either precision is enough, so holding only coarse location still returns true.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isActivityRecognitionGranted() {
        // Below Android 10 this is not a runtime permission, so the group is reported as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return granted(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public static boolean isCalendarGranted() {
        return granted(Manifest.permission.READ_CALENDAR);
    }

    public static boolean canDrawOverlay() {
        return Settings.canDrawOverlays(CommonApplication.getAppContext());
    }

    public static boolean isBatteryOptimizationIgnored() {
        Context context = CommonApplication.getAppContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is read as not ignoring optimisation.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean hasUsageStatsAccess() {
        Context context = CommonApplication.getAppContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT or a refusal returns false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}

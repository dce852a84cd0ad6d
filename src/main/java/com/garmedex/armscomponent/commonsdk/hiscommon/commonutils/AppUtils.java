/*
 * Static helpers shared by the app flavours: flavour detection from the package name, membership
 * and promotion keys, channel and VIP status saved in preferences, click throttling, clipboard
 * access, and small view, file, version and package checks. Several methods go through
 * CommonApplication.getAppContext().
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;

public class AppUtils {

    /** The build flavours of the shared code, told apart by the application package. */
    public static final int PACKAGE_FOR_PIC = 1;
    public static final int PACKAGE_FOR_PICMONKEY = 2;
    public static final int PACKAGE_FOR_PICTOMATO = 3;
    public static final int PACKAGE_FOR_PICLEMON = 4;
    public static final int PACKAGE_FOR_LOCKAPP = 5;
    public static final int PACKAGE_FOR_RELEASEPHONE = 6;
    public static final int PACKAGE_FOR_DOCMANAGER = 7;
    public static final int PACKAGE_FOR_SCANMASTER = 8;
    public static final int PACKAGE_FOR_LEMONSCAN = 9;
    public static final int PACKAGE_FOR_MYMV = 10;
    public static final int PACKAGE_FOR_CLEAN = 11;
    public static final int PACKAGE_FOR_PHONEMASTER = 12;
    public static final int PACKAGE_FOR_STAR = 13;
    public static final int PACKAGE_FOR_WIFI = 14;
    public static final int PACKAGE_FOR_HEALTHY = 15;

    /** The promotion code that the document app reads from the clipboard and redeems. */
    public static final String PDF_FREE_USE_VIP_KEY = "pdf_free_use_vip";
    /**
     * An alias of the same string, so both names refer to one key.
     */
    public static final String REQUEST_EXCHANGE_CODE = PDF_FREE_USE_VIP_KEY;

    /**
     * Preference keys for the two strings saved below through PrefsUtil.
     */
    private static final String KEY_ATTR_CHANNEL = "key_attr_channel";
    private static final String KEY_NORMAL_VIP_STATUS = "key_normal_vip_status";

    /**
     * Separate timestamps, so the half-second and two-second throttles never reset each other.
     */
    private static long lastClickTime;
    private static long lastTwoSecondClickTime;

    /** 0 for a package that is none of the known flavours. */
    public static int getCurrentPackageType() {
        // Compares the exact package name. Any other name, including a suffixed variant, falls
        // through to 0.
        String packageName = CommonApplication.getAppContext().getPackageName();
        if ("com.dranemex.picmaster".equals(packageName)) {
            return PACKAGE_FOR_PIC;
        } else if ("com.mgmobile.docmanager".equals(packageName)) {
            return PACKAGE_FOR_DOCMANAGER;
        }
        return 0;
    }

    /** The picture flavours, which carry the photo restore and repair functions. */
    public static boolean isHaveRestoreFuncApp() {
        int type = getCurrentPackageType();
        return type == PACKAGE_FOR_PIC || type == PACKAGE_FOR_PICMONKEY
                || type == PACKAGE_FOR_PICTOMATO || type == PACKAGE_FOR_PICLEMON;
    }

    public static boolean isRepairVipSelect() {
        // Delegates to the flavour check, so repair VIP selection follows exactly the
        // restore-capable flavours.
        return isHaveRestoreFuncApp();
    }

    /** The whole-app memberships; named functions (lock_app, pic_restore, ...) are side functions. */
    public static boolean isMainFunc(String funName) {
        return "normal_func".equals(funName) || "ad_vip".equals(funName);
    }

    public static String getAttrChannel() {
        // Null when no channel has been saved.
        return PrefsUtil.getInstance().getString(KEY_ATTR_CHANNEL, null);
    }

    public static void saveAttrChannel(String attrChannel) {
        PrefsUtil.getInstance().putString(KEY_ATTR_CHANNEL, attrChannel);
    }

    public static void saveNormalVipStatus(String vip) {
        PrefsUtil.getInstance().putString(KEY_NORMAL_VIP_STATUS, vip);
    }

    /** True for a second click within half a second. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Compares with the previous call's time, then stores now, so every call restarts the
        // window. Calls at 0, 400 and 800 ms give false, true, true. The very first call is false
        // because the stored time starts at 0.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** True for a second click within two seconds. */
    public static synchronized boolean isFastTwoSecondClick() {
        long now = System.currentTimeMillis();
        // Same pattern with a 2000 ms window. Calls at 0, 1500 and 3000 ms give false, true, true,
        // since each gap is under 2000 ms.
        boolean fast = now - lastTwoSecondClickTime < 2000;
        lastTwoSecondClickTime = now;
        return fast;
    }

    public static String getString(int resId) {
        return CommonApplication.getAppContext().getString(resId);
    }

    public static boolean existsFile(File file) {
        // False for null as well as for a file that does not exist.
        return file != null && file.exists();
    }

    public static boolean moreThan7Version() {
        // Android 7.0 (API 24) and up.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup itself is the test. It throws NameNotFoundException when the system does
            // not know the package, and that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setViewGoneOrNotStateWhenNonNull(View view, boolean visible) {
        if (view != null) {
            // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view
            // is ignored.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held with a plain-text clip labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The clipboard's text, "" when it holds none. */
    public static String getCopyText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read. A clip whose first item has no text, such as a bare URI,
        // also yields "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clears by overwriting with an empty text clip, so getCopyText returns "" afterwards.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}

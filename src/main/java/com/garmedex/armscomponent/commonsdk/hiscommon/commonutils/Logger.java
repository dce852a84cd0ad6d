package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/**
 * Log helper with the app's shared tags; messages carry a second, finer tag.
 */
public class Logger {

    public static final String TAG = "Logger";
    public static final String ZYTAG = "zy";
    public static final String acan = "acan";
    public static final String hbq = "hbq";
    public static final String zhp = "zhp";
    public static final String ljl = "ljl";

    public static boolean BACKDOOR_LOG = false;

    public static void d(String tag, String subTag, String message) {
        Log.d(tag, subTag + " " + message);
    }

    public static void i(String tag, String subTag, String message) {
        Log.i(tag, subTag + " " + message);
    }

    public static void e(String tag, String subTag, String message) {
        Log.e(tag, subTag + " " + message);
    }

    /** Joins every part into one line. */
    public static void exi(String tag, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        Log.i(tag, builder.toString());
    }
}

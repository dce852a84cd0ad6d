package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

/**
 * Reports a programming error without stopping the app: logged as an error with its stack.
 */
public class SafeThrowException {

    public static void send(String message) {
        Log.e("SafeThrowException", message, new IllegalStateException(message));
    }
}

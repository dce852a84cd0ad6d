package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;

/** Converts screen pixels to density-independent pixels. */
public class DensityUtils {
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

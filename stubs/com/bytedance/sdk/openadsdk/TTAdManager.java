/* Stand-in for the Pangle ad SDK's TTAdManager (can't be had): hands out the stand-in ad loader. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }
}

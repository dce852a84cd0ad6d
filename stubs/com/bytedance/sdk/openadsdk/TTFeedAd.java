/* Stand-in for the Pangle ad SDK's feed ad (can't be had): a placeholder view. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd {
    private final View adView;

    TTFeedAd(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }
}

/*
 * Stand-in for the Pangle ad SDK's express (template) ad (can't be had): its view is a placeholder.
 * render() answers render success and then show; a tap on the view is a click.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View adView;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(View adView) {
        this.adView = adView;
        adView.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked(v, 1);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return adView;
    }

    public void render() {
        StandInAdNative.MAIN.post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            listener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            listener.onAdShow(adView, 1);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

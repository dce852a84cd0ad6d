/*
 * Stand-in for the Pangle ad SDK's splash ad (can't be had). showSplashView puts the placeholder into
 * the container; then the listener hears show, and close when the countdown (3 s) ends. A tap on the
 * placeholder is a click.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    public static final long COUNTDOWN_MS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.setOnClickListener(v -> {
            if (listener != null && !closed) {
                listener.onSplashAdClick(this);
            }
        });
        StandInAdNative.MAIN.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        StandInAdNative.MAIN.postDelayed(() -> {
            if (!closed) {
                closed = true;
                if (listener != null) {
                    listener.onSplashAdClose(this, 1);
                }
            }
        }, COUNTDOWN_MS);
    }
}

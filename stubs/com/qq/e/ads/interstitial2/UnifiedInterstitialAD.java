/*
 * Stand-in for the GDT ad SDK's interstitial ad (the SDK can't be had). loadAD / loadFullScreenAD
 * answer receive, render success and cached, or onNoAD for a position it does not know; show /
 * showFullScreenAD call opened, exposure, (video start and complete for the full-screen form) and
 * closed in that order (see StandInGdt).
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.StandInGdt;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

/**
 * Loads post receive, render success and cached, or onNoAD, to the main thread; play runs only
 * after a load and before any close, and the closed flag lets onADClosed fire once.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean closed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The option is ignored here, unlike the SDK, which applies it to its video ads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        AdError error = StandInGdt.check(posId);
        StandInGdt.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show() {
        play(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        play(activity, true);
    }

    private void play(Activity host, boolean video) {
        if (!loaded || closed) {
            return;
        }
        StandInGdt.play(host, video ? "Full-screen video ad" : "Interstitial ad",
                () -> {
                    listener.onADOpened();
                    listener.onADExposure();
                    if (video && mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                },
                listener::onADClicked,
                () -> {
                    if (video && mediaListener != null) {
                        mediaListener.onVideoComplete();
                    }
                },
                () -> {
                    if (!closed) {
                        closed = true;
                        listener.onADClosed();
                    }
                });
    }

    public void close() {
        closed = true;
    }

    public void destroy() {
        closed = true;
    }
}

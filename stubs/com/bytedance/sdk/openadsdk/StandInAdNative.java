/*
 * Stand-in for the Pangle (CSJ) ad SDK's loader, which can't be had. A load answers on the main
 * thread: a code id it knows (digits only, as the app's server hands them out) gets an ad whose view
 * is a plain placeholder; any other code, or a load before the SDK was started, gets the error
 * callback. It fetches and shows no real ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class StandInAdNative implements TTAdNative {
    static final int ERROR_NOT_STARTED = 40016;
    static final int ERROR_UNKNOWN_CODE = 40006;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    /** The error for this slot, or null when the stand-in serves it. */
    private static CSJAdError check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(ERROR_NOT_STARTED, "sdk not started");
        }
        if (slot == null || slot.getCodeId() == null || !slot.getCodeId().matches("\\d+")) {
            return new CSJAdError(ERROR_UNKNOWN_CODE, "unknown code id: " + (slot == null ? null : slot.getCodeId()));
        }
        return null;
    }

    /** A plain placeholder: one solid block with a word on it. */
    static View placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        return view;
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        CSJAdError error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(placeholder(context, "Feed ad", 0xFF2E7D32)));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        CSJAdError error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(placeholder(context, "Express ad", 0xFF1565C0)));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        CSJAdError error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(placeholder(context, "Splash ad", 0xFF6A1B9A));
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        CSJAdError error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        CSJAdError error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}

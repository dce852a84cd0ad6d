/*
 * Stand-in for the Pangle ad SDK's reward video ad (can't be had). Showing it calls the listener's
 * show, video complete, reward (verify, arrived) and close, in that order (see StandInVideo).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub, unlike the SDK, which reports the download of an
     * advertised app to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        StandInVideo.play(activity, "Reward video ad",
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    if (listener != null) {
                        listener.onVideoComplete();
                        // The reward is granted every time here, with amount 1, once the fixed
                        // one-second run ends; the SDK can also report a failed verification.
                        listener.onRewardVerify(true, 1, "reward", 0, null);
                        listener.onRewardArrived(true, 0, new Bundle());
                    }
                },
                () -> { if (listener != null) listener.onAdClose(); });
    }
}

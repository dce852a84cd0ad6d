package adreward;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/** The reward / full-screen video page as its presenter sees it. */
public interface AdRewardView extends IView {
    Activity getActivity();

    void onVideoStart();

    void onVideoUnlockStart();

    void onVideoComplete();

    void onVideoSkip();

    void onVideoError();

    void onVideoErrorExit();

    void onVideoAdClose();

    void onAdStopped();

    void stopTimeoutCount();

    void onJumpOtherAd();
}

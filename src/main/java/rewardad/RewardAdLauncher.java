package rewardad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import prefs.PrefsKeys;
import welvilio.nav.SelectInfoCallback;
import welvilio.nav.WelviLioNavigatorHolder;

/**
 * Opens the reward / full-screen video ad page (/frame/RewardOrFullVideoAdActivity) for an ad
 * code, either plainly or for its result (the "selectInfo" it hands back).
 */
public class RewardAdLauncher {
    private static final String AD_PAGE = "/frame/RewardOrFullVideoAdActivity";
    private static final int REQUEST_CODE_REWARD_AD = 36;

    /** Shows the ad of adCode; adType is the caller's kind of ad (3: the VIP popups' ad). */
    public void showAd(Context context, int adType, String adCode) {
        ARouter.getInstance().build(AD_PAGE)
                .withString("key_for_full_code", adCode)
                .navigation(context);
    }

    /**
     * The ad shows on its own page, which closes itself: nothing of it stays on the caller's page
     * to hide.
     */
    public void hide() {
    }

    /**
     * Shows the ad of adCode for its result. Extras, when given, are added last and so win over
     * the ad code and source set here; the two flags are the ad page's "reward_video_requestConfig"
     * and "reward_video_showLoadingAnim".
     */
    public static void showRewardAd(Activity activity, String adCode, String comeFrom, Bundle extras,
                                    boolean requestConfig, boolean showLoadingAnim, SelectInfoCallback callback) {
        Postcard postcard = ARouter.getInstance().build(AD_PAGE)
                .withString("key_for_full_code", adCode)
                .withString(PrefsKeys.KEY_COME_FROM_PAGE, comeFrom)
                .withBoolean("reward_video_requestConfig", requestConfig)
                .withBoolean("reward_video_showLoadingAnim", showLoadingAnim);
        if (extras != null) {
            postcard.getExtras().putAll(extras);
        }
        WelviLioNavigatorHolder.getNavigator().startActivityForResult(postcard, REQUEST_CODE_REWARD_AD, callback);
    }

    /** The ad shown when a VIP page is closed, for its result. */
    public static void showCloseRewardAd(Activity activity, String closeCode, String comeFrom,
                                         boolean requestConfig, boolean showLoadingAnim, SelectInfoCallback callback) {
        showRewardAd(activity, closeCode, comeFrom, null, requestConfig, showLoadingAnim, callback);
    }
}

/*
 * Requests a rewarded video ad sized to the whole screen. It measures the screen in px and dp,
 * builds an AdSlot with deep links enabled and orientation 1, and loads through an SDK native
 * instance created for the ad's app id. The constructor's listener receives every result directly;
 * no status is set and nothing is reported here.
 */
package ad.toutiao.request;

import com.seldeno.adlibrary.bean.AdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import adrequest.BaseAdRequest;

public class ToutiaoRewardVideoRequest extends BaseAdRequest {
    private final TTAdNative adNative;
    private TTAdNative.RewardVideoAdListener rewardListener;

    public ToutiaoRewardVideoRequest(AdInfo adInfo, TTAdNative.RewardVideoAdListener listener) {
        super(adInfo);
        adNative = TtSdkManager.getAdManager(adInfo.getAppId()).createAdNative(CommonApplication.getAppContext());
        rewardListener = listener;
    }

    @Override
    public void requestAd() {
        // Both units are needed: px sizes feed setImageAcceptedSize and dp sizes feed
        // setExpressViewAcceptedSize. The height in dp is derived from the px height measured on
        // the next line but one.
        float splashWidthDp = ScreenSizeHelper.getScreenWidthDp(CommonApplication.getAppContext());
        int splashWidthPx = ScreenSizeHelper.getScreenWidthPx(CommonApplication.getAppContext());
        int splashHeightPx = ScreenSizeHelper.getScreenHeightPx(CommonApplication.getAppContext());
        float splashHeightDp = ScreenSizeHelper.getScreenHeightDp(CommonApplication.getAppContext(), splashHeightPx);
        Logger.exi("rewardvideo"," toutiao reward video ", " splashWidthDp ", splashWidthDp, " splashWidthPx ", splashWidthPx, " screenHeightPx ", splashHeightPx, " screenHeightDp ", splashHeightDp);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdsId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, splashHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp, splashHeightDp)
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1)//期望视频的播放方向
                .build();
        LogUtils.i("MainAd", "ToutiaoRewardAdRequest requestAd" + adInfo.getAdsId()  +" 广告code "+adInfo.getAdCode());
        // Results go straight to the constructor's listener; load errors are neither caught nor
        // reported here.
        adNative.loadRewardVideoAd(adSlot, rewardListener);
    }
}

/*
 * Requests a full-screen video ad for the slot's ads id. It builds an AdSlot with load type LOAD
 * and orientation 1, then loads through an SDK native instance created for the ad's app id.
 */
package ad.toutiao.request;

import com.seldeno.adlibrary.bean.AdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import adrequest.BaseAdRequest;

public class ToutiaoFullScreenVideoRequest extends BaseAdRequest {
    private final TTAdNative adNative;
    private TTAdNative.FullScreenVideoAdListener fullScreenListener;

    public ToutiaoFullScreenVideoRequest(AdInfo adInfo, TTAdNative.FullScreenVideoAdListener listener) {
        super(adInfo);
        adNative = TtSdkManager.getAdManager(adInfo.getAppId()).createAdNative(CommonApplication.getAppContext());
        fullScreenListener = listener;
    }

    @Override
    public void requestAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdsId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(1)
                .build();
        // Results go straight to the listener passed to the constructor; this class sets no status
        // and makes no reports or log entries.
        adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
    }
}

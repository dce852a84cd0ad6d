/*
 * Provides entry points that request four kinds of ads from the open ad SDK: feed, template
 * (native express), full-screen video and splash. Each request is driven by an AdControllerInfo
 * whose data supplies the app id, advert id, ad count and seat code. Each method builds an AdSlot
 * or an AdInfo, starts a load through an SDK object from TtSdkManager or through a request class,
 * and reports the request through AdReportUtils. Results flow back through AdListener callbacks,
 * and the loader classes in this package handle the full-screen and splash results. The static
 * interstitialAd field is the state shared with FullScreenVideoLoader.
 */
package ad.toutiao.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DensityUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import adlistener.AdListener;
import adutil.DisplayHelper;

import com.seldeno.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * 头条广告工具类
 */
public class ToutiaoAdHelper {

    /**
     * FullScreenVideoLoader writes this field on load and resets it to null right after the ad is
     * shown. The field is package-private so that the loader can reach it.
     */
    static TTFullScreenVideoAd interstitialAd;//最近加载的全屏视频广告

    /**
     * 头条:原生信息流广告
     */
    public static void loadFeedAd(Context mContext, AdControllerInfo info, AdListener listener) {
        // A null info or null data fails through the listener, and no request is reported.
        if (info == null || info.getData() == null) {
            if (listener != null) {
                listener.adFailToView(info);
            }
            return;
        }
        TTAdNative adNativeLoader = TtSdkManager.getAdManager(info.getData().getAppId()).createAdNative(mContext);
        float screenWidth = DensityUtils.px2dp(CommonApplication.getAppContext(), DisplayHelper.getScreenWidth());
        // Feed ads request 640x320 images and as many ads as getAdvertNumber gives, but only the
        // first ad is passed on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId()) // 广告位id
                .setSupportDeepLink(true)  //是否支持DeepLink跳转
                .setImageAcceptedSize(640, 320)
                .setAdCount(info.getData().getAdvertNumber())// 请求广告数量
                .build();

        adNativeLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.i("MainAd", "ToutiaoADHelper onError " + "头条原生广告获取失败" + " " + code + " message " + message);
                if (listener != null) {
                    listener.adFailToView(info);
                }
                // 错误码40016时重新初始化SDK
                if (code == 40016) {
                    try {
                        // This re-initialises the SDK for this app id. Both callbacks are empty
                        // and any Throwable is caught, so the failure already sent to the listener
                        // stands either way.
                        TtSdkManager.initialize(CommonApplication.getAppContext(), info.getData().getAppId(), new TtSdkManager.TtInitCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } catch (Throwable e) {
                    }
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is treated as a failed load.
                if (ads == null || ads.size() == 0) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad " + "头条原生广告获取成功" + " 列表为空 ");
                    if (listener != null) {
                        listener.adFailToView(info);
                    }
                    return;
                }
                if (listener != null) {
                    // Only the first ad is handed to the listener, and when the listener is null
                    // the loaded ads are dropped.
                    TTFeedAd ad1 = ads.get(0);
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad " + "头条原生广告获取成功" + " ads " + ads.size());
                    listener.adShowToView(info, ad1);

                }

            }

        });

        // The request is reported after the load call is issued, whereas showSplashAd reports it
        // before loading.
        AdReportUtils.getInstance().reportAdRequest(info);
    }


    /**
     * 头条新 插屏
     */

    public static void loadInsertAd(Context mContext, AdControllerInfo info, AdListener listener) {
        // A missing detail bean fails through the listener; no request is reported.
        AdControllerInfo.DetailBean detailBean = info.getData();
        if (detailBean == null) {
            if (listener != null) {
                listener.adFailToView(info);
            }
            return;
        }

        // The request object receives only the app id and the advert id from the detail bean.
        AdInfo adInfo = new AdInfo();
        adInfo.setAppId(detailBean.getAppId());
        adInfo.setAdsId(detailBean.getAdvertId());
        Logger.d("MainAd", "MainAd", "ToutiaoNewInsertAD getAppId " + adInfo.getAppId() + " getAdsId " + adInfo.getAdsId());
        // FullScreenVideoLoader receives the original info and context. mContext must be an
        // Activity because the loader casts it when showing.
        ToutiaoFullScreenVideoRequest loader = new ToutiaoFullScreenVideoRequest(adInfo, new FullScreenVideoLoader(listener, info, mContext));
        loader.requestAd();
        AdReportUtils.getInstance().reportAdRequest(info);

    }

    /**
     * 头条新 开屏广告
     */
    public static void showSplashAd(Context mContext, ViewGroup container, AdControllerInfo info, AdListener listener) {

        // ScreenSizeHelper supplies the width and height in both dp and px. The px sizes go into
        // the image size below, and the dp width goes into the express view size.
        float splashWidthDp = ScreenSizeHelper.getScreenWidthDp(mContext);
        int splashWidthPx = ScreenSizeHelper.getScreenWidthPx(mContext);
        int screenHeightPx = ScreenSizeHelper.getScreenHeightPx(mContext);
        float screenHeightDp = ScreenSizeHelper.getScreenHeightDp(mContext, screenHeightPx);

        String OPPOIMEI = PrefsUtil.getInstance().getString("key_oaid", null);
        Logger.i(Logger.TAG, "MainAd", " ToutiaoOpenSrceen oaid @@@: " + OPPOIMEI);
        Logger.i(Logger.TAG, "MainAd", "-ToutiaoOpenSrceen-splashWidthDp-- " + splashWidthDp + "--splashWidthPx-- " + splashWidthPx
                + "--screenHeightPx-- " + screenHeightPx + "--screenHeightDp-- " + screenHeightDp);
        // info and info.getData() must be non-null when this method is entered, because they are
        // read here without a check.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId()) //广告位id
                .setSupportDeepLink(true) //是否支持DeepLink跳转
                .setExpressViewAcceptedSize(splashWidthDp, 0)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        Logger.d(Logger.TAG, "MainAd", "ToutiaoADHelper ToutiaoOpenSrceen  getAdCode: " + info.getData().getAdvertSeatCode() + " id = " + info.getData().getAdvertId());

        // The request is reported before loading starts, and SplashAdLoader reports the load and
        // render outcomes later.
        AdReportUtils.getInstance().reportAdRequest(info);
        TTAdManager adManager = TtSdkManager.getAdManager(info.getData().getAppId());
        TTAdNative adNative = adManager.createAdNative(mContext);
        //加载开屏广告，超时时间5000毫秒
        SplashAdLoader loader = new SplashAdLoader(info, listener, container);
        // The loader holds the container, info and listener, and it chooses between showing and
        // preloading once the ad has rendered.
        adNative.loadSplashAd(adSlot, loader,
                5000);
    }

    /**
     * 头条：动态模板请求
     */

    public static void loadTemplateAd(Context mContext, AdControllerInfo info, AdListener listener) {
        // This uses the same guard as loadFeedAd, so a null info or null data fails without any
        // report.
        if (info == null || info.getData() == null) {
            if (listener != null) {
                listener.adFailToView(info);
            }
            return;
        }
        Logger.i(Logger.TAG, Logger.ZYTAG, "ToutiaoADHelper-ToutiaoTempAd-401--" + info.getData().getAdvertSeatCode() + "   " + info.getData().getAdvertId());
        TTAdNative adNativeLoader = TtSdkManager.getAdManager(info.getData().getAppId()).createAdNative(mContext);
        float screenWidth = DensityUtils.px2dp(CommonApplication.getAppContext(), DisplayHelper.getScreenWidth());
        // Unlike the feed slot, this slot also asks for an express view as wide as the screen in
        // dp, with a height of 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId()) // 广告位id
                .setSupportDeepLink(true)  //是否支持DeepLink跳转
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(screenWidth, 0) // 期望模板广告view的size,单位dp
                .setAdCount(info.getData().getAdvertNumber())// 请求广告数量
                .build();


        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.i("MainAd", "ToutiaoADHelper onError " + "头条模板广告获取失败" + " " + code + " message " + message);
                if (listener != null) {
                    listener.adFailToView(info);
                }
                // The failure reason joins the code and the message, so code 40016 with message
                // "m" gives "40016_m". The re-initialisation below runs after this report.
                AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                // 错误码40016时重新初始化SDK
                if (code == 40016) {
                    try {
                        TtSdkManager.initialize(CommonApplication.getAppContext(), info.getData().getAppId(), new TtSdkManager.TtInitCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } catch (Throwable e) {
                    }
                }


            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure and is reported with a fixed reason
                // text.
                if (ads == null || ads.size() == 0) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad " + "头条模板广告获取成功" + " 列表为空 ");
                    if (listener != null) {
                        listener.adFailToView(info);
                    }
                    AdReportUtils.getInstance().reportAdResponse(info, 0, "ads == null || ads.size() == 0");
                    return;
                }
                if (listener != null) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad " + "头条模板广告获取成功" + " ads " + ads.size());
                    listener.adShowToView(info, ads.get(0));

                    // Click and exposure reporting depends on this listener. It is attached only
                    // to the first ad, only when an AdListener exists, and only after adShowToView
                    // has received the ad.
                    ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);

                        }

                        // Render results are ignored here, and only clicks and exposures are
                        // reported.
                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {

                        }
                    });


                }

                // Response 1 is reported for any non-empty list, whether or not a listener
                // received the ad.
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);

            }

        });

        // As in loadFeedAd, the request report comes after the load call.
        AdReportUtils.getInstance().reportAdRequest(info);
    }
}

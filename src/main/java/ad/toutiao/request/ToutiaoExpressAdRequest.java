/*
 * Loads express (template) ads for one ad slot and hands them to the caller. requestAd builds an
 * AdSlot as wide as the screen in dp, starts the load, then reports the request. On success,
 * renderAds attaches interaction listeners and renders each ad. A worker-thread task then wraps
 * each ad in an AdItem, caches it, tags its view, sets status 3 and notifies the listener. Click
 * and show callbacks find the AdItem through that view tag. Load failures and empty results set
 * status 4, report the failure and call listener.fail.
 */
package ad.toutiao.request;

import android.view.View;

import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DensityUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import app.log.Logger2;
import adrequest.BaseAdRequest;
import adstats.AdStatsReporter;
import adutil.DisplayHelper;

import java.util.List;

/**
 * 头条模板广告的请求
 */
public class ToutiaoExpressAdRequest extends BaseAdRequest {
    /**
     * Created once per request object, from the SDK manager registered for this ad's app id.
     */
    private final TTAdNative adNative;

    public ToutiaoExpressAdRequest(AdInfo adInfo) {
        super(adInfo);
        adNative = TtSdkManager.getAdManager(adInfo.getAppId()).createAdNative(CommonApplication.getAppContext());
    }

    /**
     * Render results arrive asynchronously through onRenderSuccess or onRenderFail, not as a
     * return value.
     */
    private void renderAds(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtils.i("MainAd", "头条模板广告被点击");
                    Logger.d("MainAd","MainAd","头条模板广告被点击");
                    // The click is reported for the slot as a whole, before and regardless of
                    // whether an AdItem is found.
                    AdReportUtils.getInstance().reportAdClick(adInfo, null, null, null);
                    // The tag is set by the worker-thread task in onNativeExpressAdLoad, which may
                    // run after rendering starts. If the tag is missing or is not an AdItem, only
                    // the report above happens.
                    Object tag = view.getTag();
                    if (tag instanceof AdItem) {
                        AdItem adItem = (AdItem) tag;
                        LogUtils.i("MainAd", "头条模板广告被点击" + adItem.getId());
                        if (adItem.getListener() != null) {
                            adItem.getListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogUtils.i("MainAd", "头条模板广告展示");
                    Logger.d("MainAd","MainAd","头条模板广告展示");

                    // Exposure is reported for the slot even when no AdItem tag is present.
                    AdReportUtils.getInstance().reportAdExposure(adInfo, null, null, null);
                    Object tag = view.getTag();
                    if (tag instanceof AdItem) {
                        AdItem adItem = (AdItem) tag;
                        LogUtils.i("MainAd", "头条模板广告展示" + adItem.getId());
                        if (adItem.getListener() != null) {
                            adItem.getListener().onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Logger.d("MainAd","MainAd","onRenderFail:  "+msg+ " code:"+code +"  "+adInfo.getAdsId()+" 广告code "+adInfo.getAdCode());
                    LogUtils.e("MainAd", "onRenderFail:  "+msg+ " code:"+code +"  "+adInfo.getAdsId()+" 广告code "+adInfo.getAdCode());
                    // This runs once for each ad whose render fails, so with several ads,
                    // listener.fail can be called more than once. It can also run after
                    // listener.success.
                    AdStatsReporter.reportFail(adInfo);
                    if (listener != null) {
                        listener.fail(adInfo, code + "---" + msg);
                    }
                }

                // Only logs; the rendered width and height are not used.
                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    Logger.d("MainAd","MainAd","头条模板广告渲染成功"+adInfo.getAdsId()+" 广告code "+adInfo.getAdCode());

                    LogUtils.i("MainAd", "头条模板广告渲染成功"+adInfo.getAdsId()+" 广告code "+adInfo.getAdCode());
                }
            });
            ad.render();
        }
    }

    @Override
    public void requestAd() {
        // Status 5 ends the call before any load, log, report or listener callback.
        if (status == 5) {
            return;
        }
        LogUtils.i("MainAd", "ToutiaoExpressAdRequest requestAd  " + adInfo.getAdsId() + " getAppId " + adInfo.getAppId()+" 广告code "+adInfo.getAdCode());
        Logger2.tag(Logger.acan).info("ToutiaoExpressAdRequest  requestAd Utils.getScreenWidth()  : "+DisplayHelper.getScreenWidth() );
        // Converts the screen width from px to dp; the rewarded request likewise passes dp to
        // setExpressViewAcceptedSize.
        float requestWidth = DensityUtils.px2dp(CommonApplication.getAppContext(),DisplayHelper.getScreenWidth());
        Logger2.tag(Logger.acan).info("ToutiaoExpressAdRequest  requestAd requestWidth  : "+requestWidth );
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdsId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(requestWidth, 0)
                .setAdCount(adInfo.getAdCount())
                .build();

        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error marks the request with status 4. The listener gets "code---msg",
                // while the response report gets "code_msg" with result 0.
                status = 4;
                LogUtils.e("MainAd", "请求头条模板广告失败: appid  " + adInfo.getAppId() + " adsid " + adInfo.getAdsId() + "--error msg: -" + msg + "--error code:" + code+" 广告code "+adInfo.getAdCode());
                DisplayHelper.sendNotice("ad_fail_notice", adInfo);
                AdStatsReporter.reportFail(adInfo);
                AdReportUtils.getInstance().reportAdResponse(adInfo, 0, code + "_" + msg);
                if (listener != null) {
                    listener.fail(adInfo, code + "---" + msg);
                }

                // 40016 时重新初始化头条 SDK
                if(code==40016){
                    // Reinitialisation is fire-and-forget: both callbacks are empty and any
                    // Throwable is swallowed, so the failure already reported stands.
                    try {
                        TtSdkManager.initialize(CommonApplication.getAppContext(), adInfo.getAppId(), new TtSdkManager.TtInitCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }catch (Throwable e){

                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result sets status 4 and calls fail. It also skips
                // AdStatsReporter.
                if (ads == null || ads.size() == 0) {
                    status = 4;
                    if (listener != null) {
                        listener.fail(adInfo, "ads == null || ads.size() == 0");
                    }
                    DisplayHelper.sendNotice("ad_fail_notice", adInfo);
                    LogUtils.e("MainAd", "请求头条模板广告失败:  " + adInfo.getAdCode() + adInfo.getAdsId() + "--返回条数为0 - 广告code "+adInfo.getAdCode());
                    AdReportUtils.getInstance().reportAdResponse(adInfo, 0, "ads == null || ads.size() == 0");
                    return;
                }
                LogUtils.i("MainAd", "请求头条模板广告成功:  " + adInfo.getAdsId() + "  广告条数：  " + ads.size()+" 广告code "+adInfo.getAdCode());
                // Rendering starts here on the callback thread, before the AdItems exist. The
                // response is then reported as successful (1) without waiting for render results.
                renderAds(ads);
                AdReportUtils.getInstance().reportAdResponse(adInfo, 1, null);
                // Status 3, the success notice, the stats report and listener.success all happen
                // on the pool thread, not on the SDK callback thread.
                ThreadPool.executeNormalTask(new Runnable() {
                    @Override
                    public void run() {
                        // Every AdItem in this batch shares one timestamp, which is also saved
                        // under "key_ad_request_time_" plus the ads id.
                        long requestTime = System.currentTimeMillis();
                        for (TTNativeExpressAd ad : ads) {
                            AdItem adItem = newAdItem(requestTime);
                            adItem.setExpressAd(ad);
                            adCache.add(adItem);
                            // Views that are still null get no tag, so click and show callbacks
                            // for them skip the AdItem listener.
                            if (ad.getExpressAdView() != null) {
                                ad.getExpressAdView().setTag(adItem);
                            }
                        }
                        status = 3;
                        DisplayHelper.sendNotice("ad_success_notice", adInfo);
                        LogUtils.i("MainAd", "头条模板:  RxBus  " + adInfo.getAdsId() +" 广告code "+adInfo.getAdCode());
                        PrefsUtil.getInstance().putLong("key_ad_request_time_" + adInfo.getAdsId(), requestTime);
                        AdStatsReporter.reportSuccess(adInfo, ads.size());
                        if (listener != null) {
                            listener.success(adInfo, ads.size());
                        }
                    }
                });
            }
        });
        // Runs as soon as loadNativeExpressAd returns, so the request is reported and
        // listener.request is called before any load callback that the SDK delivers later.
        AdStatsReporter.reportRequest(adInfo);
        AdReportUtils.getInstance().reportAdRequest(adInfo);
        if (listener != null) {
            listener.request(adInfo);
        }
    }

}

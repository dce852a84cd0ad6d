/*
 * Loads and shows one full-screen or rewarded video ad for an ad slot and relays the ad SDK
 * callbacks to the view. requestRewardAd gets the slot config, from the cache alone or from the
 * model with the cache as fallback, and applies the show-count check. loadVideoAd then picks one
 * of four loaders from the config's type and source. Each loader stores its SDK ad in a field, and
 * its load callback calls showVideoAd, which shows whichever field is set on the main thread and
 * records the show. The four ad fields and gdtRewardLoaded are shared by the loaders, showVideoAd
 * and reshowVideo. Verified rewards add one to a stored credit count.
 */
package com.garmedex.frame.app.ad.reward;

import welvilio.nav.SelectInfoCallback;
import adconfig.AdConfigCache;
import ad.AdShower;
import adcommon.FileCleaner;
import adreward.AdRewardDataSource;
import adreward.AdRewardView;
import adsdk.AdSwitch;
import ad.toutiao.request.ToutiaoFullScreenVideoRequest;
import ad.toutiao.request.ToutiaoRewardVideoRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.view.DownloadConfirmDialog;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.log.Logger2;
import prefs.PrefsKeys;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * One presenter per activity scope holds these ad fields. A second load on the same instance
 * overwrites the field its loader sets, and showVideoAd then shows whichever set field comes first
 * in its order.
 */
@ActivityScope
public class AdRewardPresenter extends BasePresenter<AdRewardDataSource, AdRewardView> {

    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    List<AdControllerInfo> mList;

    /** 广点通激励视频广告 */
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Set to true in the GDT reward load callback and cleared right after showAD. It gates the
     * first branch of showVideoAd, so a reward ad that has been built but not yet loaded is
     * skipped there. reshowVideo does not read it.
     */
    private boolean gdtRewardLoaded;

    /** 广点通全屏视频广告 */
    private UnifiedInterstitialAD gdtInterstitialAd;
    /** 头条全屏视频广告 */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    /** 头条激励视频广告 */
    private TTRewardVideoAd ttRewardVideoAd;

    /**
     * Dagger builds this with the model and view. BasePresenter keeps them as mModel and
     * mRootView, which every method here uses.
     */
    @Inject
    public AdRewardPresenter(AdRewardDataSource model, AdRewardView rootView) {
        super(model, rootView);
    }

    /**
     * A reward the ad network has verified: one more credit (AD_SERVER_REWARD_SAFE_BOX) for the
     * rewarded action, which spends it when the page posts its close event.
     */
    private void creditServerReward() {
        // Reads the stored count, defaulting to 0, and writes it back plus one. With nothing
        // stored, the first verified reward stores 1 and a second stores 2, so credits pile up
        // until they are spent.
        PrefsUtil.getInstance().putInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, PrefsUtil.getInstance().getInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, 0) + 1);
    }

    /**
     * Requests a TT rewarded video for the config's app id and advert id. The load callback stores
     * the ad, wires its interaction and download listeners, and hands off to showVideoAd. Failures
     * end the view's ad flow with an error and then a close.
     */
    private void loadTouTiaoRewardVideoAd(final AdControllerInfo info) {
        AdInfo adInfo = new AdInfo();
        AdControllerInfo.DetailBean detail = info.getData();
        // With no detail bean the method returns before any request or report, and the view gets
        // no callback.
        if (detail == null) {
            return;
        }
        adInfo.setAppId(detail.getAppId());
        adInfo.setAdsId(detail.getAdvertId());

        new ToutiaoRewardVideoRequest(adInfo, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure ends the flow: the view sees an error and then a close, so it
                // does not wait for a video.
                LogUtils.e("MainAd", "tt_reward  onError " + message + " --" + code);
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.onVideoAdClose();
                }
                // Failure responses are reported with status 0 and the SDK code and message joined
                // by "_", for example code 5 and message "timeout" give "5_timeout".
                AdReportUtils.getInstance().reportAdResponse(info,0,code+"_"+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.i("MainAd", "tt_reward  rewardVideoAd loaded");
                // Stored so that showVideoAd's TT reward branch finds it. That branch clears the
                // field again after showing.
                ttRewardVideoAd = ad;

                //success
                AdReportUtils.getInstance().reportAdResponse(info,1,null);
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.i("MainAd", "tt_reward  rewardVideoAd show");
                        if (mRootView != null) {
                            // Unlock-start is signalled before start on each TT show callback.
                            mRootView.onVideoUnlockStart();
                            mRootView.onVideoStart();
                        }
                        //广告展示
                        AdReportUtils.getInstance().reportAdExposure(info,null,null,null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.i("MainAd", "tt_reward  rewardVideoAd bar click");
                        //广告点击上报
                        AdReportUtils.getInstance().reportAdClick(info,null,null,null);
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onAdClose ----  -- ");
                        if (mRootView != null) {
                            // Closing only tells the view the ad is gone. Whether a reward was
                            // earned is decided separately by onRewardVerify.
                            mRootView.onVideoAdClose();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.i("MainAd", "tt_reward  rewardVideoAd has onSkippedVideo");
                        if (mRootView != null) {
                            mRootView.onVideoSkip();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onVideoComplete ----  -- ");
                        LogUtils.i("MainAd", "tt_reward  rewardVideoAd complete");
                        if (mRootView != null) {
                            mRootView.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.i("MainAd", "tt_reward  rewardVideoAd error");
                        if (mRootView != null) {
                            // A playback error after load is handled like a load failure: error,
                            // then close, and a status-0 response report.
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                        AdReportUtils.getInstance().reportAdResponse(info,0,"onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onRewardVerify-609-", rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                        // Only the verify flag is acted on. A false verify leaves the credit count
                        // unchanged, and the amount and name are only logged.
                        if (rewardVerify) {
                            creditServerReward();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
                // Download progress for app-install ads is only logged and does not reach the
                // view.
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  安装完成，点击下载区域打开");
                    }
                });
                // The seat code and advert id are passed through so showVideoAd can record the
                // show against them.
                showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.i("MainAd", "tt_reward rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        }).requestAd();

        // The request is reported once per load attempt, right after the SDK request is started
        // rather than on its result.
        AdReportUtils.getInstance().reportAdRequest(info);
    }

    //加载头条全屏视频广告
    private void loadTouTiaoFullVideoAd(final AdControllerInfo info) {
        // Requests a TT full-screen video. This kind has no reward verification, so closing the ad
        // is treated as completion.
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd");
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail == null) {
            return;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setAppId(detail.getAppId());
        adInfo.setAdsId(detail.getAdvertId());
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd getAppId " + adInfo.getAppId() + " getAdsId " + adInfo.getAdsId());

        // The request goes out only when both a view and its activity exist. Otherwise it returns
        // silently, with no view callback and no report.
        if (mRootView == null || mRootView.getActivity() == null) {
            return;
        }

        new ToutiaoFullScreenVideoRequest(adInfo, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("MainAd", "FullVideoAd loadToutiaoFullVideoAd onError" + code + "--" + message);
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.onVideoAdClose();
                }
                AdReportUtils.getInstance().reportAdResponse(info,0,code+"_"+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.i("MainAd", "Toutiao FullVideoAd loaded");
                ttFullScreenVideoAd = ad;
                // A null ad from the callback is dropped before any listener is set or anything is
                // shown or reported.
                if (ttFullScreenVideoAd == null) {
                    return;
                }
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.i("MainAd", "Toutiao FullVideoAd show");
                        if (mRootView != null) {
                            mRootView.onVideoUnlockStart();
                            mRootView.onVideoStart();
                        }
                        //广告展示
                        AdReportUtils.getInstance().reportAdExposure(info,null,null,null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.i("MainAd", "FullVideoAd bar click");
                        //广告点击上报
                        AdReportUtils.getInstance().reportAdClick(info,null,null,null);
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.i("MainAd", "Toutiao FullVideoAd close");
                        if (mRootView != null) {
                            // Closing counts as completion: complete is sent before close, so the
                            // view treats any closed full-screen ad as watched.
                            mRootView.onVideoComplete();
                            mRootView.onVideoAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.i("MainAd", "Toutiao FullVideoAd complete");
                        if (mRootView != null) {
                            mRootView.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mRootView != null) {
                            mRootView.onVideoSkip();
                        }
                        LogUtils.i("MainAd", "Toutiao FullVideoAd skipped");
                    }
                });
                //show video
                showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());

                //success
                AdReportUtils.getInstance().reportAdResponse(info,1,null);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        }).requestAd();

        AdReportUtils.getInstance().reportAdRequest(info);
    }

    public void loadGdtFullVideoAd(final AdControllerInfo info) {
        // The received config is logged before the view and detail checks below.
        LogUtils.e("MainAd", "loadGDTFullVideoAd--获取到的bean "+info.getData().toString());
        if (mRootView == null) {
            return;
        }
        final AdControllerInfo.DetailBean detail = info.getData();
        if (detail == null) {
            return;
        }
        AdInfo advertInfo = new AdInfo();
        advertInfo.setAppId(detail.getAppId());
        advertInfo.setAdsId(detail.getAdvertId());

        // Any previous interstitial is closed and destroyed first, so only one instance is ever
        // held and its listeners stop firing.
        if (gdtInterstitialAd != null){
            gdtInterstitialAd.close();
            gdtInterstitialAd.destroy();
            gdtInterstitialAd = null;
        }
        // The listener closes over this field. onADReceive calls setMediaListener on the instance
        // assigned here, so the assignment must finish before loading starts.
        gdtInterstitialAd = new UnifiedInterstitialAD(mRootView.getActivity(), advertInfo.getAdsId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.i("MainAd", "广点通全屏FullVideoAd onADReceive ");
                // The media listener is attached only after the ad is received, and the ad is
                // shown after that, so video callbacks exist before playback.
                gdtInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoInit-342-");
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoLoading-347-");
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoReady-352-");
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoStart-357-");
                        if (mRootView != null) {
                            mRootView.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.exi(Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onVideoPause-362-");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoComplete ");
                        if (mRootView != null) {
                            mRootView.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoError-378-");
                        if (mRootView != null) {
                            // Errors during video playback end the flow with error and then close,
                            // with no response report here.
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoPageOpen-386-");
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoPageClose ");
                        if (mRootView != null) {
                            mRootView.onVideoAdClose();
                        }

                    }
                });
                // This goes through showVideoAd. For an interstitial, that reaches the last branch
                // only when the GDT reward and both TT fields are empty.
                showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());

                //success
                AdReportUtils.getInstance().reportAdResponse(info,1,null);
            }

            @Override
            public void onVideoCached() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-401-");
            }

            @Override
            public void onNoAD(AdError error) {
                // When no ad is returned, close is sent before error, the reverse of the other
                // failure paths.
                LogUtils.e("MainAd", "RewardOrFullVideoAdPresenter 广点通全屏FullVideoAd onError " + error.getErrorCode() + " errormsg " + error.getErrorMsg());
                if (mRootView != null) {
                    mRootView.onVideoAdClose();
                    mRootView.onVideoError();
                }
                AdReportUtils.getInstance().reportAdResponse(info,0,error.getErrorCode()+"_"+error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (mRootView != null) {
                    // On exposure the view is told to stop its own ad state and to start
                    // unlocking, and the exposure is reported.
                    mRootView.onAdStopped();
                    mRootView.onVideoUnlockStart();
                }
                //广告展示
                AdReportUtils.getInstance().reportAdExposure(info,null,null,null);
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure ends the flow like a load failure but sends no response report.
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.onVideoAdClose();
                }
            }

            @Override
            public void onADClicked() {
                //广告点击上报
                AdReportUtils.getInstance().reportAdClick(info,null,null,null);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.i("MainAd", "GDTFullVideoAdActivity onADClosed 广告关闭了 ");
                if (mRootView != null) {
                    // As with the TT full-screen ad, close sends complete first, so closing counts
                    // as finishing.
                    mRootView.onVideoComplete();
                    mRootView.onVideoAdClose();
                }
            }
        });
        // Autoplay is muted unless isVolumeOn() is 1. For example, 1 gives setAutoPlayMuted(false)
        // and 0 gives true.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(info.getData().isVolumeOn() == 1 ? false:true).build();
        gdtInterstitialAd.setVideoOption(videoOption);
        // These bound the length of video the SDK may serve for this interstitial, from 5 to 30 in
        // the SDK's unit.
        gdtInterstitialAd.setMinVideoDuration(5);
        gdtInterstitialAd.setMaxVideoDuration(30);
        // When the second-confirm switch is on, app-download prompts from this ad go through
        // DownloadConfirmDialog with the SDK's callback and a formatted version of the URL the SDK
        // gives.
        if (AdSwitch.getInstance().isGdtSecondConfirm()) {
            gdtInterstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(final Activity activity, int i, String s, final DownloadConfirmCallBack downloadConfirmCallBack) {
                    DownloadConfirmDialog confirmDialog = new DownloadConfirmDialog(activity, FileCleaner.formatUrl(s), downloadConfirmCallBack, new DownloadConfirmDialog.Listener() {
                        @Override
                        public void onPrivacyClick(String url) {
                            // The privacy link opens SimpleWebActivity with the URL under
                            // "webView" and a fixed title. NEW_TASK is set on the intent.
                            Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "隐私政策");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mRootView.getActivity().startActivity(intent);
                        }

                        @Override
                        public void onLoadData(String appName, String appVersion, String appDeveloper) {
                            LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                        }
                    });
                    confirmDialog.show();
                }
            });
        }
        // Loading is started only after the options and the confirm listener are set, so they
        // apply to this load.
        gdtInterstitialAd.loadFullScreenAD();

        AdReportUtils.getInstance().reportAdRequest(info);
    }

    /**
     * Shows the held GDT reward ad again when it was loaded but never shown and is still valid.
     * Otherwise the view gets onVideoErrorExit. With no GDT reward ad held, it does nothing at
     * all.
     */
    public void reshowVideo() {
        if (gdtRewardVideoAd != null){
            Logger.i(Logger.TAG, "tester", "RewardOrFullVideoAdPresenter ---reshowVideo  --91 --  rewardVideoAD.hasShown()  = " + gdtRewardVideoAd.hasShown());
            if (!gdtRewardVideoAd.hasShown()) {
                if (gdtRewardVideoAd.isValid()){
                    if (mRootView != null) {
                        mRootView.onAdStopped();
                    }
                    // Unlike showVideoAd, this path neither records a show nor clears
                    // gdtRewardLoaded.
                    gdtRewardVideoAd.showAD();
                } else {
                    if (mRootView != null) {
                        mRootView.onVideoErrorExit();
                    }
                }
            } else {
                if (mRootView != null) {
                    mRootView.onVideoErrorExit();
                }
            }
        }
    }

    /**
     * Entry point for a slot. With isRequestConfig false it uses only the cached config. With true
     * it fetches a fresh config and falls back to the cache on error or on a non-200 code. Every
     * path either loads an ad, jumps to another ad, or closes the view's flow, except a cache-only
     * request that fails the show-count check, which calls nothing.
     */
    public void requestRewardAd(String adPlaceCode,boolean isRequestConfig){
        //不需要重新请求，直接从缓存中获取配置信息
        if (!isRequestConfig) {
            // A missing config or one without data closes the flow at once, so the view does not
            // wait on a timeout.
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adPlaceCode, false);
            if (adControllerInfo == null || adControllerInfo.getData() == null) {
                LogUtils.e("MainAd", "激励视频广告无配置！requestConfig false ");
                if (mRootView != null) {
                    mRootView.onVideoAdClose();
                }
                return;
            }

            //判断显示次数及规定时间内是否已显示
            if (AdConfigCache.getInstance().isTime2AdShowCount(adPlaceCode)) {
                // When the show-count check fails on this cache-only path, nothing is called on
                // the view.
                loadVideoAd(adControllerInfo);
            }
        }else {
            if (mRootView == null) {
                return;
            }
            // The fetch runs on the io scheduler and its result is delivered on the main thread. A
            // handler built from the view's activity routes errors to handleResponseError below.
            mModel.fetchAdControllerInfo(adPlaceCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder()
                            .with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    // Network or parse errors fall back to the cache lookup with
                                    // true, following the same rules as a non-200 reply except for
                                    // the type-2 case.
                                    Logger.exi("MainAd", "AdRewardPresenter  handleResponseError   : " + t.getMessage());
                                    AdControllerInfo controllerInfo = AdConfigCache.getInstance().getConfig(adPlaceCode, true);
                                    if (controllerInfo == null || controllerInfo.getData() == null) {
                                        LogUtils.e("MainAd", "后台异常 激励视频广告无配置！");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                        return;
                                    }

                                    // Type 2 does not load a video here. The timeout count is
                                    // stopped, and AdShower shows another ad for the slot. On
                                    // success the view is told it jumped.
                                    if(controllerInfo.getData().getAdvertType() == 2){
                                        if (mRootView != null) {
                                            // Stopping the timeout first keeps the view from
                                            // ending the flow while the other ad is being shown.
                                            mRootView.stopTimeoutCount();
                                            new AdShower().showWithCallback(mRootView.getActivity(), adPlaceCode, "reward_ad_jump_place_old", new SelectInfoCallback() {
                                                @Override
                                                public void onSuccess(@NonNull SelectInfo data) {
                                                    LogUtils.e("MainAd", "AdRewardPresenter  showInsertAD data : " + data);
                                                    mRootView.onJumpOtherAd();
                                                }
                                            });
                                        }
                                        return;
                                    }

                                    //判断显示次数及规定时间内是否已显示
                                    if (AdConfigCache.getInstance().isTime2AdShowCount(adPlaceCode)) {
                                        loadVideoAd(controllerInfo);
                                        if (mRootView != null) {
                                            mRootView.showMessage("ad_success_notice");
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "后台异常 超过显示次数限制！");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                }
                            }).build()) {
                        @Override
                        public void onNext(AdControllerInfo response) {

                            // Only a non-null response with code 200 is trusted. Anything else
                            // takes the cached fallback branch further down.
                            if (response != null) {
                                Logger2.tag("MainAd").log("AdRewardPresenter  success 后台数据 返回对象 : " + response.getData());
                            }
                            if (response != null && response.getCode() == 200) {
                                // The cached config is read before saving, so the update times
                                // compared below are the old ones.
                                AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adPlaceCode, false);
                                if (response.getData() != null) {
                                    Logger2.tag("MainAd").log("InsertPagePresenter  onNext 后台数据 adCode : " + response.getData().toString());
                                    // A first reply for a slot is always cached, even if its
                                    // update times are empty.
                                    if (adControllerInfo == null) {
                                        AdConfigCache.getInstance().saveConfig(adPlaceCode, response);
                                    }
                                    //判断updateTime和updateAdPlaceTime 是否需要更新
                                    String updateTime = response.getData().getUpdateTime();
                                    String updateAdPlaceTime = response.getData().getUpdateAdPlaceTime();
                                    String oldUpdateAdPlaceTime = "";
                                    String oldUpdateTime = "";
                                    if (adControllerInfo != null && adControllerInfo.getData() != null) {
                                        oldUpdateTime = adControllerInfo.getData().getUpdateTime();
                                        oldUpdateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                    }
                                    // The reply replaces the cache only when both update times are
                                    // non-empty and either one differs. For example, cached
                                    // "a"/"x" against reply "b"/"x" saves, while an empty reply
                                    // time keeps the old cache.
                                    if (!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(updateAdPlaceTime)) {
                                        if (!updateTime.equals(oldUpdateTime) || !updateAdPlaceTime.equals(oldUpdateAdPlaceTime)) {
                                            AdConfigCache.getInstance().saveConfig(adPlaceCode, response);
                                        }
                                    }

                                    //广告插入类型 做跳转
                                    if(response.getData().getAdvertType() == 2){
                                        // As in the error handler, a type-2 slot stops the timeout
                                        // and jumps to another ad instead of loading a video.
                                        if (mRootView != null) {
                                            mRootView.stopTimeoutCount();
                                            new AdShower().showWithCallback(mRootView.getActivity(), adPlaceCode, "reward_ad_jump_place_current", new SelectInfoCallback() {
                                                @Override
                                                public void onSuccess(@NonNull SelectInfo data) {
                                                    mRootView.onJumpOtherAd();
                                                }
                                            });
                                        }
                                        return;
                                    }

                                    //判断显示次数及规定时间内是否已显示
                                    if (AdConfigCache.getInstance().isTime2AdShowCount(adPlaceCode)) {
                                        //展示广告
                                        loadVideoAd(response);
                                        // The success notice is sent right after loading is
                                        // dispatched, before the SDK has answered.
                                        if (mRootView != null) {
                                            mRootView.showMessage("ad_success_notice");
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "time checkout fail");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                } else {
                                    //缓存null
                                    AdConfigCache.getInstance().saveConfig(adPlaceCode, null);
                                    // A 200 reply without data caches null for the slot and closes
                                    // the flow.
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                }
                            } else {
                                //后台异常
                                AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adPlaceCode, true);
                                // With no cached config, the non-200 branch closes the flow.
                                if (adControllerInfo == null || adControllerInfo.getData() == null) {
                                    LogUtils.e("MainAd", "激励视频广告无配置！");
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                    return;
                                }

                                //广告插入类型 做跳转
                                if(adControllerInfo.getData().getAdvertType() == 2){
                                    if (mRootView != null) {
                                        // On this branch a type-2 slot shows the other ad without
                                        // a callback and closes the flow at once, instead of
                                        // stopping the timeout.
                                        new AdShower().show(mRootView.getActivity(),adPlaceCode,"vip_close_insert_place");
                                        mRootView.onVideoAdClose();
                                    }
                                    return;
                                }
                                //判断显示次数及规定时间内是否已显示
                                if (AdConfigCache.getInstance().isTime2AdShowCount(adPlaceCode)) {
                                    loadVideoAd(adControllerInfo);
                                    if (mRootView != null) {
                                        mRootView.showMessage("ad_success_notice");
                                    }
                                } else {
                                    LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds and loads a GDT rewarded video on an io thread. The load callback marks it loaded and
     * calls showVideoAd. onReward adds a credit and reports completion to the view.
     */
    private void loadGdtRewardVideoAd(final AdControllerInfo info) {
        // Runs on a new io task, so construction and loadAD happen off the caller's thread.
        // showVideoAd later hops back to the main thread to display.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("MainAd", "loadGdtRewardVideoAd");
                final AdControllerInfo.DetailBean detail = info.getData();
                if (detail == null) {
                    return;
                }
                LogUtils.i("MainAd", "loadGdtRewardVideoAd getAdsId " + detail.getAdvertId());
                // The last constructor argument is true only when isVolumeOn() is 1. Assigning the
                // field here replaces any earlier GDT reward ad.
                gdtRewardVideoAd = new RewardVideoAD(mRootView.getActivity(), detail.getAdvertId(), new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADLoad-238-");

                        //success
                        AdReportUtils.getInstance().reportAdResponse(info,1,null);
                        // The flag must be set before showVideoAd runs, because its first branch
                        // requires it.
                        gdtRewardLoaded = true;
                        showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                    }

                    @Override
                    public void onVideoCached() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-245-");
                    }

                    @Override
                    public void onADShow() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADShow-250-", "广点通 激励视频 onADShow");
                        //广告展示
                        AdReportUtils.getInstance().reportAdExposure(info,null,null,null);
                    }

                    @Override
                    public void onADExpose() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADExpose-258-", "广点通 激励视频 onADExpose");
                        if (mRootView != null) {
                            // For this ad the view's start signal comes from exposure, not from
                            // onADShow.
                            mRootView.onVideoStart();
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onReward-265-", "广点通 激励视频 onReward 激励成功");
                        // The credit is added before the view hears of completion, so a handler
                        // reacting to complete already sees the new count.
                        creditServerReward();
                        if (mRootView != null) {
                            mRootView.onVideoComplete();
                        }
                    }

                    @Override
                    public void onADClick() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADClick-271-");
                        //广告点击上报
                        AdReportUtils.getInstance().reportAdClick(info,null,null,null);
                        detail.getAdvertSeatCode();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onVideoComplete ----  -- ");
                    }

                    @Override
                    public void onADClose() {
                        LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onADClose ----  -- ");
                        if (mRootView != null) {
                            // Close only ends the flow. Completion was already sent from onReward
                            // if the reward was granted.
                            mRootView.onVideoAdClose();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        LogUtils.e("MainAd", "广点通 激励视频 onError adError.getErrorMsg() =   " + adError.getErrorMsg());
                        // The failure is reported as the SDK code and message joined by "_", as on
                        // the other failure paths.
                        AdReportUtils.getInstance().reportAdResponse(info,0,adError.getErrorCode()+"_"+adError.getErrorMsg());
                        // The failure is reported before the view is told error and then close.
                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                    }
                }, detail.isVolumeOn() == 1 ? true : false);

                // The same second-confirm download dialog as the interstitial path, attached
                // before loadAD so it covers this load.
                if (AdSwitch.getInstance().isGdtSecondConfirm()) {
                    gdtRewardVideoAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int i, String s, final DownloadConfirmCallBack downloadConfirmCallBack) {
                            new DownloadConfirmDialog(activity, FileCleaner.formatUrl(s), downloadConfirmCallBack, new DownloadConfirmDialog.Listener() {
                                @Override
                                public void onPrivacyClick(String url) {
                                    Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                                    intent.putExtra("webView", url);
                                    intent.putExtra("title", "隐私政策");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mRootView.getActivity().startActivity(intent);
                                }

                                @Override
                                public void onLoadData(String appName, String appVersion, String appDeveloper) {
                                    LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                                }
                            }).show();
                        }
                    });
                }
                // The request report follows loadAD on the same io task.
                gdtRewardVideoAd.loadAD();
                AdReportUtils.getInstance().reportAdRequest(info);
            }
        });
    }

    /**
     * Dispatches on the config on an io thread. Type 9 with source 15 goes to the GDT reward
     * loader, 11 with 15 to the GDT interstitial, 9 with 10 to the TT reward, and 11 with 10 to
     * the TT full-screen loader. Any other pair loads nothing and sends the view nothing.
     */
    private void loadVideoAd(final AdControllerInfo info) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // info.getData() is read without a null check. Every caller checks it before
                // dispatching.
                int adType = info.getData().getAdvertType();
                int resource = info.getData().getAdvertSource();
                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-loadVideoAd-144-adType:  " + adType + "   resource: " + resource);
                if (adType == 9 && resource == 15) {
                    loadGdtRewardVideoAd(info);
                } else if (adType == 11 && resource == 15) {
                    loadGdtFullVideoAd(info);
                } else if (adType == 9 && resource == 10) {
                    loadTouTiaoRewardVideoAd(info);
                } else if (adType == 11 && resource == 10) {
                    loadTouTiaoFullVideoAd(info);
                }
            }
        });
    }

    /**
     * Shows at most one held ad on the main thread, in a fixed order: loaded GDT reward, TT
     * full-screen, TT reward, then GDT interstitial. The key and unit id are passed to recordShow
     * for whichever ad is shown.
     */
    public void showVideoAd(final String key, final String adUnitId) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // A GDT reward ad that has already been shown or is no longer valid is only
                // logged. The TT and interstitial branches are not tried in that case.
                if (gdtRewardLoaded && gdtRewardVideoAd != null) {
                    if (!gdtRewardVideoAd.hasShown()) {
                        if (gdtRewardVideoAd.isValid()) {
                            LogUtils.e("MainAd", "广点通激励视频广告");
                            // If the view or its activity is gone, nothing is shown and the flag
                            // stays set, so reshowVideo can still show the ad later.
                            if (mRootView != null && mRootView.getActivity() != null){
                                mRootView.onAdStopped();
                                gdtRewardVideoAd.showAD();
                                // Clearing the flag after showAD keeps a second showVideoAd call
                                // from showing the same ad again.
                                gdtRewardLoaded = false;
                                AdConfigCache.getInstance().recordShow(key, adUnitId);
                            }
                        } else {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-196-", "激励视频广告已过期，请再次请求广告后进行广告展示！");
                        }
                    } else {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-199-", "此条广告已经展示过，请再次请求广告后进行广告展示！");
                    }
                } else if (ttFullScreenVideoAd != null){
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-203-", "头条全屏视频");
                    if (mRootView != null && mRootView.getActivity() != null){
                        mRootView.onAdStopped();
                        ttFullScreenVideoAd.showFullScreenVideoAd(mRootView.getActivity());
                        // Each TT field is cleared after showing, so a later call falls through to
                        // the next branch.
                        ttFullScreenVideoAd = null;
                        AdConfigCache.getInstance().recordShow(key, adUnitId);
                    }
                } else if (ttRewardVideoAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-209-", "头条激励视频");
                    if (mRootView != null && mRootView.getActivity() != null){
                        // Unlike the other branches, onAdStopped is not called before showing the
                        // TT reward ad.
                        ttRewardVideoAd.showRewardVideoAd(mRootView.getActivity());
                        ttRewardVideoAd = null;
                        AdConfigCache.getInstance().recordShow(key, adUnitId);
                    }
                } else if (gdtInterstitialAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-215-", "广点通全屏视频");
                    if (mRootView != null && mRootView.getActivity() != null){
                        gdtInterstitialAd.showFullScreenAD(mRootView.getActivity());
                        // The interstitial field is not cleared here. It is replaced only by the
                        // next loadGdtFullVideoAd.
                        AdConfigCache.getInstance().recordShow(key, adUnitId);
                    }
                }
                // This log runs on every call, whether or not an ad was shown.
                LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter showVideoAd 发送webview返回监听 ");
            }
        });
    }
}

/*
 * Drives ad loading for finish pages. An entry key is mapped to a primary ad code and a backup ad
 * code, and each code's configuration is fetched from the server, with a locally cached config
 * used when the call fails or returns a non-200 code. The config is turned into an AdInfo, kept in
 * an in-memory map by code, and handed to AdRequestManager as a concrete request. Control runs
 * dealFinishPageAdFetch → requestAd → requestAdConfigByNet → dealShowAD → mainAdRequest or
 * backupAdSourceRequest. The isSplashAd, isInterstitialAd and isGDTFullAdType checks read the
 * cached config to keep some ad types out of this shared request path, and one shared instance
 * holds the map, the listener and the injected switch service.
 */
package com.seldeno.adlibrary.finishpage.ad;

import adrequest.AdRequestDebug;
import adrequest.AdRequestManager;
import adrequest.ExpressAdRequest;
import adrequest.NativeAdRequest;
import ad.toutiao.request.ToutiaoExpressAdRequest;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

import app.log.Logger2;

import adapi.AdControllerRequest;
import adapi.AdControllerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import request.AdRequestListener;
import adrequest.BaseAdRequest;

import com.jess.arms.di.component.AppComponent;

import adconfig.AdConfigCache;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.jess.arms.utils.ArmsUtils;

import router.RouterManager;

public class AdLibraryAdUtils {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object and
     * all callers share the same mAdParamMap.
     */
    private static AdLibraryAdUtils ourInstance = new AdLibraryAdUtils();

    /**
     * Filled by RouterManager.inject(this), which dealFinishPageAdFetch calls. Before that it is
     * null, and while it is null the finish-page switch is not consulted.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * 按广告code保存的广告参数
     */
    private ConcurrentHashMap<String, AdInfo> mAdParamMap = new ConcurrentHashMap<>();

    /**
     * 请求广告回调
     */
    private AdRequestListener mRequestListener = new AdRequestListener() {
        @Override
        public void request(AdInfo adInfo) {
            adInfo.getSource();
        }

        @Override
        public void fail(AdInfo adInfo, String msg) {
            adInfo.getSource();
        }

        @Override
        public void success(AdInfo adInfo, int size) {
            adInfo.getSource();
        }
    };

    /**
     * Private, so the only instance is the one held by the static field.
     */
    private AdLibraryAdUtils() {
    }

    public static AdLibraryAdUtils getInstance(){
        if (ourInstance == null){
            synchronized (AdLibraryAdUtils.class){
                if (ourInstance == null){
                    ourInstance = new AdLibraryAdUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 返回按广告code保存的广告参数
     */
    private ConcurrentHashMap<String, AdInfo> getAdParamMap() {
        return mAdParamMap;
    }

    /**
     * 解析广告配置数据，然后请求第三方广告
     *
     * @param context
     * @param adsCode
     */
    public void requestAd(final Context context,
                          final String adsCode,
                          final boolean needToRequestAd) {

        //已有保存的广告参数且无需请求配置时，直接请求第三方广告
        if (mAdParamMap.containsKey(adsCode) && !needToRequestAd) {
            // Runs only when dealShowAD has already stored an AdInfo for this code and the caller
            // passed needToRequestAd false. With true, any stored entry is ignored here and the
            // config is fetched again below.
            final AdInfo adInfo = mAdParamMap.get(adsCode);
            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告 有hashmap保存记录 ", adsCode, " getSource ", adInfo.getSource(), " getAdsId ", adInfo.getAdsId(), " adParam.getSource() ", adInfo.getSource());
            // Source 14 is exempt from both the appId and the adsId checks. Any other source with
            // an empty id stops here, and the toast is shown only when AdRequestDebug.debug is
            // set.
            if (TextUtils.isEmpty(adInfo.getAppId()) && adInfo.getSource() != 14) {
                if (AdRequestDebug.debug) {
                    ToastUtils.showShort("appId 为空 请检查后台广告配置 " + adsCode);
                }
                return;
            }
            if (TextUtils.isEmpty(adInfo.getAdsId()) && adInfo.getSource() != 14) {
                if (AdRequestDebug.debug) {
                    ToastUtils.showShort("adsId 为空 请检查后台广告配置 " + adsCode);
                }
                return;
            }

            // The ad type comes from the cached server config, not from the AdInfo. With no cached
            // config adType stays -1, so in mainAdRequest source 10 submits nothing and source 15
            // builds a NativeAdRequest, because -1 is not 6.
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adsCode, false);
            int adType = -1;
            if (adControllerInfo != null && adControllerInfo.getData() != null){
                adType = adControllerInfo.getData().getAdvertType();
            }
            //处理广告请求
            mainAdRequest(adInfo, adsCode, adType);
        }

        // The cache branch above does not return, so execution always reaches this point. When
        // needToRequestAd is false nothing more happens; when true, the config is fetched and
        // processed asynchronously.
        Logger.exi("MainAd", "AdLibraryAdUtils requestAd adsCode =  ", adsCode,
                " ，isReqConfig +", needToRequestAd);
        //需联网请求配置的配置再请求
        if (needToRequestAd) {
            // requestAdConfigByNet passes the ad code as the callback's second argument, so
            // dealShowAD receives it as adsCode. needToRequestAd is true on this path, so
            // dealShowAD continues to mainAdRequest.
            requestAdConfigByNet(context, adsCode, new AdCallback() {
                @Override
                public void showConfigInfo(AdControllerInfo adControllerInfo, String datasource) {
                    //处理已获取的配置信息
                    dealShowAD(adControllerInfo, datasource, needToRequestAd);
                    // For a 200 response with data, onNext has already saved this same object. On
                    // the fallback paths this stores the locally read config under the code, but
                    // only when its appId is non-empty.
                    if (adControllerInfo !=null && adControllerInfo.getData() != null && !TextUtils.isEmpty(adControllerInfo.getData().getAppId())){
                        //缓存配置
                        AdConfigCache.getInstance().saveConfig(adsCode, adControllerInfo);
                    }
                }

                // Failure is ignored: no ad is requested, and mAdParamMap keeps any earlier entry
                // for the code.
                @Override
                public void failToFetchConfigInfo(String datasource) {

                }
            });
        }
    }

    /**
     * 获取广告配置
     * @param context
     * @param adCode
     * @param callBack
     */
    public void requestAdConfigByNet(final Context context, final String adCode, final AdCallback callBack) {
        // If the context yields no AppComponent, the method returns silently and the callback is
        // never invoked.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        Logger2.tag("MainAd").log("AdNetConfigControler  fetchAdNetConfig " +
                "appComponent  : "+appComponent+" context " +context);
        if (appComponent == null) {
            return;
        }
        // The call runs on the io scheduler and results are delivered on the Android main thread.
        // So onNext, the error listener and the callback methods they invoke all run on the main
        // thread.
        appComponent.repositoryManager().obtainRetrofitService(AdControllerService.class).fetchAdConfig(AdControllerRequest.create()
                .setAdCode(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler
                        .builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            // Handles request or parsing errors by falling back to the locally
                            // cached config, read with the true flag. That config is used when it
                            // has data and a non-null appId; an empty string passes this check,
                            // unlike the TextUtils checks in requestAd. Otherwise the failure
                            // callback fires.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                //处理请求异常
                                Logger2.tag("MainAd").log("requestAdConfigByNet  handleResponseError   : " +t.getMessage());
                                AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adCode, true);
                                //返回配置如果异常，去取本地配置
                                if (adControllerInfo != null && adControllerInfo.getData() != null && adControllerInfo.getData().getAppId() != null) {
                                    Logger2.tag("MainAd").log("requestAdConfigByNet  handleResponseError 后台返回异常，使用本地数据请求广告 " +" : ");
                                    if (callBack != null){
                                        callBack.showConfigInfo(adControllerInfo, adCode);
                                    }
                                } else {
                                    //本地配置异常
                                    if (callBack != null){
                                        callBack.failToFetchConfigInfo(adCode);
                                    }
                                }
                            }
                        })
                        .build()) {

            @Override
            public void onNext(AdControllerInfo adControllerInfo) {

                Logger2.tag("MainAd").log("requestAdConfigByNet  onNext  " +
                        "adCode : "+ adCode);
                if (adControllerInfo != null){
                    Logger2.tag("MainAd").log("requestAdConfigByNet  onNext " +
                            "后台数据 返回对象 : "+ adControllerInfo.getData());
                }
                // Only code 200 counts as success. A null response or any other code takes the
                // local-cache fallback in the else branch.
                if (adControllerInfo != null && adControllerInfo.getCode() == 200) {
                    // The expand value is saved as the attribution channel only while no channel
                    // is stored, so the first saved value is kept.
                    if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && adControllerInfo.getExpand() != null) {
                        AppUtils.saveAttrChannel(adControllerInfo.getExpand());
                    }
                    if (adControllerInfo.getData() != null) {
                        // The response is saved before showConfigInfo runs, so the AdConfigCache
                        // reads made inside dealShowAD and the type checks come after this save.
                        AdConfigCache.getInstance().saveConfig(adCode, adControllerInfo);
                        Logger2.tag("MainAd").log("AdNetConfigControler  onNext " +
                                "后台数据 adCode : "+ adControllerInfo.getData().toString());
                        callBack.showConfigInfo(adControllerInfo, adCode);
                    } else {
                        // A 200 response without data stores null for the code and then reports
                        // failure.
                        AdConfigCache.getInstance().saveConfig(adCode, null);
                        callBack.failToFetchConfigInfo(adCode);
                    }
                } else {
                    //后台返回异常时使用本地缓存配置
                    AdControllerInfo localAdControllerInfo = AdConfigCache.getInstance().getConfig(adCode, true);
                    // Uses the same null-appId rule as the error listener: an empty appId still
                    // counts as a usable local config.
                    if (localAdControllerInfo != null && localAdControllerInfo.getData() != null && localAdControllerInfo.getData().getAppId() !=null){
                        if (callBack != null) {
                            callBack.showConfigInfo(localAdControllerInfo, adCode);
                        }
                    }else {
                        if (callBack != null) {
                            callBack.failToFetchConfigInfo(adCode);
                        }
                    }
                }

            }
        });

    }

    /**
     * 处理广告信息
     * @param adControllerInfo
     * @param adsCode
     * @param needToRequestAd 为true时直接请求第三方广告，为false时走备选广告请求
     */
    public void dealShowAD(AdControllerInfo adControllerInfo, String adsCode, boolean needToRequestAd) {
        Logger.exi("MainAd", "AdLibraryAdUtils---dealShowAD--处理广告展示 adsCode = ", adsCode, " needToRequestAd = ", needToRequestAd);
        // adControllerInfo must be non-null, because getData is called on it without a check.
        AdControllerInfo.DetailBean detailBean = adControllerInfo.getData();
        Logger.exi("MainAd", "AdLibraryAdUtils---dealShowAD---处理广告展示 detailBean = ", detailBean);
        // A config without data returns here and leaves mAdParamMap untouched.
        if (detailBean == null) {
            return;
        }
        int adStyle;
        // The _backup test comes first, so a code matching two patterns gets 3. For example,
        // clean_finish_for_wx_backup1 yields 3, clean_finish_for_wx yields 2,
        // wifi_finish_for_bodyguard yields 4, and a code containing recommend but not _backup
        // yields 1.
        if (adsCode.contains("_backup")) {
            //备选
            adStyle = 3;

        } else if (adsCode.contains("recommend")) {
            //入口
            adStyle = 1;

        } else if (adsCode.contains("clean_finish_")) {
            //结束页除去备选
            adStyle = 2;

        } else {
            //其他
            adStyle = 4;
        }
        int advertSource = detailBean.getAdvertSource();
        Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD 数据请求 getResource ", advertSource, " adsCode ", adsCode, " nativeAdType = ", adStyle);
        // Source 0 disables the code. A previously stored AdInfo is passed to
        // AdRequestManager.update and removed from the map, and nothing is requested; with no
        // earlier entry the method just returns.
        if (advertSource == 0) {
            if (mAdParamMap.get(adsCode) != null) {
                Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD 从有使用数据源转 不使用数据源 缓存数据更新 ", adsCode);
                AdRequestManager.getInstance().update(mAdParamMap.get(adsCode));
                mAdParamMap.remove(adsCode);
            }
            return;
        }
        // AdInfo.create receives the config fields by position, with the derived adStyle second.
        // Keep this argument order in step with create's parameter list.
        AdInfo adParam = AdInfo.create(
                advertSource,
                adStyle,
                detailBean.getId(),
                detailBean.getAppId(),
                detailBean.getAdvertId(),
                adsCode,
                detailBean.getAdvertNumber(),
                detailBean.getAdvertType(),
                detailBean.getRequestLimitNum());

        //保存hashMap记录
        mAdParamMap.put(adsCode, adParam);
        // The entry is stored before the id checks below, so an AdInfo with an empty appId or
        // adsId still stays in the map. A later requestAd cache hit will see it, and there source
        // 14 may proceed without ids.
        Logger.exi("MainAd", "AdLibraryAdUtils requestAd更新保存记录 ", adsCode, " getAppId ", adParam.getAppId(), " getSource ", adParam.getSource(), " getAdsId ", adParam.getAdsId(), " needToRequestAd ", needToRequestAd);
        // Unlike requestAd, there is no exception for source 14 here: empty ids stop the request
        // even though the entry was already stored.
        if (TextUtils.isEmpty(adParam.getAppId())) {
            return;
        }

        if (TextUtils.isEmpty(adParam.getAdsId())) {
            return;
        }
        //处理广告请求
        if (needToRequestAd) {
            // needToRequestAd selects the path. True goes through the request-limit check in
            // mainAdRequest and uses submit; false goes to backupAdSourceRequest, which uses
            // enqueue with no limit check. Calls coming from requestAd always pass true.
            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告 首次请求 ", adsCode, " getAdvertId ", detailBean.getAdvertId());
            mainAdRequest(adParam, adsCode, detailBean.getAdvertType());
        } else {
            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告备选配置 不请求广告，只取配置 ", adsCode, " getAdvertId ", detailBean.getAdvertId());
            backupAdSourceRequest(adParam, adsCode, detailBean.getAdvertType());
        }

    }

    /**
     * 请求第三方广告（受请求次数限制）
     * @param adParam
     * @param adsCode
     * @param adType
     */
    public void mainAdRequest(final AdInfo adParam, final String adsCode, int adType) {
        // Nothing is requested until AdRequestLimitConfig approves the AdInfo's limit id. The log
        // prints adParam.getAdType(), but the switches below use the adType argument, which on the
        // requestAd cache path comes from the cached config.
        Logger.exi("MainAd", "AdLibraryAdUtils---mainAdRequest----1131--  adsCode = ", adsCode, " adType = ", adParam.getAdType() + " getSource ", adParam.getSource());
        AdRequestLimitConfig.checkAdRequestStatus(adParam.getLimitId(), adsCode, new AdRequestLimitConfig.AdRequestLimitCallBack() {
            @Override
            public void adRequestSuccess() {

                // Dispatches on the AdInfo's source; sources other than 10, 15 and 4 do nothing.
                switch (adParam.getSource()) {
                    case 10:
                        //AdSource.AD_TOUTIAO
                        if (getInstance().isSplashAd(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                            //启动页、插屏不会走到这里
                            return;
                        }
                        Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD AdSource.AD_TOUTIAO adParam.getAdType()  ", adParam.getAdType());
                        // For source 10, types 6 and 9 both submit the same express request class.
                        // Type 5 and every other type, including -1, submit nothing.
                        switch (adType) {
                            case 6:
                                Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD AD_SHOW_TYPE_NATIVE_EXPRESS  ", adsCode);
                                BaseAdRequest adRequest = new ToutiaoExpressAdRequest(adParam);
                                adRequest.setRequestListener(mRequestListener);
                                AdRequestManager.getInstance().submit(adRequest);
                                break;
                            case 5:
                                Logger.exi("MainAd", "AdLibraryAdUtils---mainAdRequest----1056--  ", adsCode, "  是否是备选的全屏视频，是的话就不走 preloadToutiaoFullVideoAd");
                                break;
                            case 9:
                                BaseAdRequest request = new ToutiaoExpressAdRequest(adParam);
                                request.setRequestListener(mRequestListener);
                                AdRequestManager.getInstance().submit(request);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 15:
                        // Source 15 also skips codes that isGDTFullAdType reports. Type 6 gets an
                        // ExpressAdRequest, and every other type, including -1, gets a
                        // NativeAdRequest.
                        if (getInstance().isSplashAd(adsCode) || getInstance().isGDTFullAdType(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                            //启动页、插屏会走自己业务的预加载，不走自己统一的方法
                            return;
                        }
                        if (adType == 6) {
                            BaseAdRequest request = new ExpressAdRequest(adParam);
                            request.setRequestListener(mRequestListener);
                            AdRequestManager.getInstance().submit(request);
                        } else {
                            BaseAdRequest request = new NativeAdRequest(adParam);
                            request.setRequestListener(mRequestListener);
                            AdRequestManager.getInstance().submit(request);
                        }
                        break;

                    // For source 4 the checks only return or break, so this method builds no
                    // request for that source.
                    case 4:
                        if (getInstance().isSplashAd(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                            //启动页、插屏会走自己业务的预加载，不走自己统一的方法
                            return;
                        }
                        break;

                    default:
                        break;
                }
            }

            // A refused request is dropped here, with no retry and no callback.
            @Override
            public void adRequestFail() {

            }
        });
    }

    /**
     * 结束页广告拉取
     * @param context
     * @param key
     */
    public void dealFinishPageAdFetch(Context context, String key){
        // Injection runs on every call and refreshes generalSwitchService through the generated
        // Autowired class. If the lookup yields null, the switch check is skipped and ads are
        // still fetched.
        RouterManager.getInstance().inject(this);
        if (null != generalSwitchService){
            boolean adOpen = generalSwitchService.isOpen_Ad_Finish();
            // A closed finish-page switch stops the method before any config request is made.
            if (!adOpen){
                Logger.d("MainAd", "MainAd",
                        "AdLibraryAdUtils-dealFinishPageAdFetch--广告开关未开启 = "+key);
                return;
            }
        }

        // An empty or null key does nothing. An unknown key leaves the list empty, so the loop
        // below makes no request.
        if (!TextUtils.isEmpty(key)){
            ArrayList<String> list = new ArrayList<String>();
            // Each key maps to a primary code and the same code with _backup1 appended, and some
            // keys share codes: both safebox keys give pic_finish_for_safebox. Every backup code
            // contains _backup, so dealShowAD gives it style 3.
            switch (key){
                case "finishpage_comefrom_deletepic":
                    //删除图片
                    list.add("pic_finish_for_deletepic");
                    list.add("pic_finish_for_deletepic_backup1");
                    break;
                case "finishpage_comefrom_deletevideo":
                    //删除视频
                    list.add("pic_finish_for_deletevideo");
                    list.add("pic_finish_for_deletevideo_backup1");
                    break;
                case "finishpage_comefrom_restorepic":
                    //恢复照片
                    list.add("pic_finish_for_restore");
                    list.add("pic_finish_for_restore_backup1");
                    break;
                case "finishpage_comefrom_restorevideo":
                    //恢复视频
                    list.add("pic_finish_for_restore_video");
                    list.add("pic_finish_for_restore_video_backup1");
                    break;
                case "finishpage_comefrom_settingsecretcode":
                    //设置密码页面广告
                    list.add("pic_finish_for_settingsecretcode");
                    list.add("pic_finish_for_settingsecretcode_backup1");
                    break;
                case "finishpage_comefrom_changeicon":
                    //换图标页面广告
                    list.add("pic_finish_for_changeicon");
                    list.add("pic_finish_for_changeicon_backup1");
                    break;
                case "finishpage_comefrom_safebox_for_pic":
                case "finishpage_comefrom_safebox_for_video":
                    //隐藏图片 视频，隐藏保险箱，使用pic_finish_for_safebox
                    list.add("pic_finish_for_safebox");
                    list.add("pic_finish_for_safebox_backup1");
                    break;
                case "finish_comefrom_wifi_bodyguard":
                    //WIFI 贴身保镖
                    list.add("wifi_finish_for_bodyguard");
                    list.add("wifi_finish_for_bodyguard_backup1");
                    break;
                case "finish_comefrom_healthy_step":
                    list.add("healthy_finish_for_count_step");
                    list.add("healthy_finish_for_count_step_backup1");
                    break;
                case "finish_comefrom_healthy_funcevent":
                    list.add("healthy_finish_for_func_event");
                    list.add("healthy_finish_for_func_event_backup1");
                    break;
                case "finish_comefrom_wifi_chat_wap":
                    //社交WIFI
                    list.add("wifi_finish_for_chat_wap");
                    list.add("wifi_finish_for_chat_wap_backup1");
                    break;
                case "finish_comefrom_wifi_video_wap":
                    //视频WIFI
                    list.add("wifi_finish_for_video_wap");
                    list.add("wifi_finish_for_video_wap_backup1");
                    break;
                case "finish_comefrom_wifi_search_wap":
                    //搜索WIFI
                    list.add("wifi_finish_for_search_wap");
                    list.add("wifi_finish_for_search_wap_backup1");
                    break;
                case "finish_comefrom_wifi_signalboost":
                    //wifi信号
                    list.add("wifi_finish_for_signalboost");
                    list.add("wifi_finish_for_signalboost_backup1");
                    break;
                case "finish_comefrom_wifi_speed":
                    //wifi加速
                    list.add("wifi_finish_for_wifi_speed");
                    list.add("wifi_finish_for_wifi_speed_backup1");
                    break;
                case "finish_comefrom_wifi_safe":
                    //wifi安全防护
                    list.add("wifi_finish_for_wifi_safe");
                    list.add("wifi_finish_for_wifi_safe_backup1");
                    break;
                case "finish_comefrom_mymv_product_content":
                    //mymv 画面文字
                    list.add("mymv_finish_for_product_content");
                    list.add("mymv_finish_for_product_content_backup1");
                    break;
                case "finish_comefrom_mymv_product_title":
                    //mymv 作品标题
                    list.add("mymv_finish_for_product_title");
                    list.add("mymv_finish_for_product_title_backup1");
                    break;
                case "finish_comefrom_mymv_watermarker":
                    //mymv 移除水印
                    list.add("mymv_finish_for_delete_watermarker");
                    list.add("mymv_finish_for_delete_watermarker_backup1");
                    break;
                case "finish_comefrom_mymv_fetchtxt":
                    //mymv 语音转化文本
                    list.add("mymv_finish_for_fetch_txt");
                    list.add("mymv_finish_for_fetch_txt_backup1");
                    break;
                case "clean_content_wxFinish":
                case "clean_content_wxClean":
                    //微信页面
                    list.add("clean_finish_for_wx");
                    list.add("clean_finish_for_wx_backup1");
                    break;
                case "clean_content_qqClean":
                    //qq页面
                    list.add("clean_finish_for_qq");
                    list.add("clean_finish_for_qq_backup1");
                    break;
                case "clean_content_pic_cache":
                    //深度清理
                    list.add("clean_finish_for_deepclean");
                    list.add("clean_finish_for_deepclean_backup1");
                    break;
                case "clean_content_optimize":
                    //手机加速
                    list.add("clean_finish_for_optimize");
                    list.add("clean_finish_for_optimize_backup1");
                    break;
                case "clean_content_garbageClean":
                    //垃圾清理
                    list.add("clean_finish_for_garbage");
                    list.add("clean_finish_for_garbage_backup1");
                    break;
                case "clean_content_processclean":
                case "clean_content_memoryClean":
                    //内存加速
                    list.add("clean_finish_for_speed");
                    list.add("clean_finish_for_speed_backup1");
                    break;
                case "clean_content_short_video":
                    //短视频
                    list.add("clean_finish_for_shortvideo");
                    list.add("clean_finish_for_shortvideo_backup1");
                    break;

                case "clean_content_uninstall_file":
                    //卸载残留
                    list.add("clean_finish_all_page");
                    list.add("clean_finish_all_page_backup1");
                    break;
                case "clean_content_dust":
                    //灰尘清理
                    list.add("clean_finish_for_dustclean");
                    list.add("clean_finish_for_dustclean_backup1");
                    break;

                default:
                    break;
            }

            // Both codes are requested with needToRequestAd true, so each fetches its config from
            // the network and, on success, goes through mainAdRequest. The two fetches are
            // independent and their results may arrive in either order.
            for (String adsCode : list){
                Logger.exi("MainAd", "AdLibraryAdUtils dealFinishPageAdFetch 请求广告code配置  ", adsCode);
                requestAd(context, adsCode, true);
            }
        }
    }

    /**
     * 备选广告请求
     * @param adParam
     * @param adsCode
     * @param adType
     */
    public void backupAdSourceRequest(AdInfo adParam, String adsCode, int adType) {
        // Dispatches on source like mainAdRequest, but without the request-limit check and with
        // enqueue instead of submit. For source 10 only type 6 is queued, since type 9 has no case
        // here, and source 4 builds no request.
        switch (adParam.getSource()) {
            case 4:
                if (getInstance().isSplashAd(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                    //启动页、插屏不会走到这里
                    return;
                }
                break;
            case 10:
                //AdSource.AD_TOUTIAO
                if (getInstance().isSplashAd(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                    //启动页、插屏不会走到这里
                    return;
                }
                switch (adType) {
                    case 6:
                        BaseAdRequest adRequest = new ToutiaoExpressAdRequest(adParam);
                        adRequest.setRequestListener(mRequestListener);
                        AdRequestManager.getInstance().enqueue(adRequest);
                        break;
                    default:
                        break;
                }
                break;
            case 15:
                // Same exclusions as the source-15 branch of mainAdRequest.
                if (getInstance().isSplashAd(adsCode) || getInstance().isGDTFullAdType(adsCode) || getInstance().isInterstitialAd(adsCode)) {
                    return;
                }
                if (adType == 6) {
                    BaseAdRequest request = new ExpressAdRequest(adParam);
                    request.setRequestListener(mRequestListener);
                    AdRequestManager.getInstance().enqueue(request);
                } else {
                    BaseAdRequest request = new NativeAdRequest(adParam);
                    request.setRequestListener(mRequestListener);
                    AdRequestManager.getInstance().enqueue(request);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是优量汇全屏视频
     * @param adsCode
     * @return
     */
    public boolean isGDTFullAdType(String adsCode) {
        // Returns true only when the cached config, read with the false flag, has source 15 and
        // advert type 5, and hasConfig also reports the code. A missing config or missing data
        // gives false.
        AdControllerInfo adData = AdConfigCache.getInstance().getConfig(adsCode, false);
        if (adData != null && adData.getData() != null) {
            AdControllerInfo.DetailBean detailBean = adData.getData();
            int advertSource = detailBean.getAdvertSource();
            Logger.exi("MainAd", "AdLibraryAdUtils isGDTFullAdType getResource ", advertSource, " adsCode ", adsCode);
            return advertSource == 15 && detailBean.getAdvertType() == 5 && AdConfigCache.getInstance().hasConfig(adsCode);
        } else {
            return false;
        }
    }

    /**
     * 是否为插屏广告
     * @param adsCode
     * @return
     */
    public boolean isInterstitialAd(String adsCode) {
        AdControllerInfo data = AdConfigCache.getInstance().getConfig(adsCode, false);
        if (data != null && data.getData() != null) {
            AdControllerInfo.DetailBean detailBean = data.getData();
            // Advert types 2, 12 and 15 count as interstitial. A missing config or missing data
            // gives false, so an uncached code is never excluded by this check.
            switch (detailBean.getAdvertType()) {
                case 2:
                case 12:
                case 15:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * 是否为启动页广告
     * @param adsCode
     * @return
     */
    public boolean isSplashAd(String adsCode) {
        AdControllerInfo data = AdConfigCache.getInstance().getConfig(adsCode, false);
        // Only advert type 1 counts as splash. With no cached config the answer is false, so an
        // uncached code passes the splash checks in mainAdRequest and backupAdSourceRequest.
        return data != null && data.getData() != null && data.getData().getAdvertType() == 1;
    }
}

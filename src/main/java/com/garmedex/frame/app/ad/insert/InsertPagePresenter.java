/*
 * Decides whether the insert page shows an ad and with which config, answering through the view's
 * showConfigInfo or failToFetchConfigInfo. Without the network flag it reads only the config
 * cache; with it, it fetches from the server, refreshes the cache from the response and falls back
 * to the cache when the response is not 200 or the request errors. Each path that finds config
 * data also checks AdConfigCache's show count before showing it.
 */
package com.garmedex.frame.app.ad.insert;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import contract.InsertPageModelContract;

import app.log.Logger2;

import adcallback.InsertPageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import adconfig.AdConfigCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

@ActivityScope
public class InsertPagePresenter extends BasePresenter<InsertPageModelContract, InsertPageView> {

    /**
     * Filled by Dagger through the component set up in the activity.
     */
    @Inject
    RxErrorHandler mErrorHandler;


    @Inject
    public InsertPagePresenter(InsertPageModelContract model, InsertPageView view) {
        super(model, view);
    }

    /**
     * The view parameter receives the result callbacks and may be null, in which case the outcome
     * is dropped; mRootView is used only as the Context for the error handler.
     */
    public void requestAdConfig(String adCode,boolean isUserRequest,InsertPageView view){

        // The cache-only path: no config data gives failure, data with the show count allowed
        // gives showConfigInfo, otherwise failure.
        if(!isUserRequest){
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adCode,false);
            if(adControllerInfo ==null || adControllerInfo.getData()== null){
                LogUtils.e("MainAd","插屏广告无配置！");
                if(view!=null){
                    view.failToFetchConfigInfo(adCode);
                }
                return;
            }else if(AdConfigCache.getInstance().isTime2AdShowCount(adCode)){
                if(view!=null){
                    view.showConfigInfo(adControllerInfo,adCode);
                }
            }else{
                // 如果不满足展示次数要求
                // 本地广告配置次数限制
                if(view!=null){
                    view.failToFetchConfigInfo(adCode);
                }
            }
            // Stops the cache-only path from reaching the network request below.
            return;
        }

        // The request runs on the io scheduler and its result and errors are delivered on the main
        // thread, so the view callbacks touch UI safely.
        mModel.loadAdConfig(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Errors reaching this listener fall back to getConfig with true
                                // and repeat the data and show-count checks; no config data gives
                                // failure.
                                Logger.exi("MainAd", "InsertPagePresenter  handleResponseError   : " + t.getMessage());
                                AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adCode,true);
                                if (adControllerInfo != null && adControllerInfo.getData() != null) {
                                    //展示次数满足条件即显示
                                    if(AdConfigCache.getInstance().isTime2AdShowCount(adCode)){
                                        if(view!=null){
                                            view.showConfigInfo(adControllerInfo,adCode);
                                        }
                                    }else{
                                        LogUtils.e("MainAd","insert 后台异常 超过显示次数限制！");
                                        if(view!=null){
                                            view.failToFetchConfigInfo(adCode);
                                        }
                                    }
                                }else{
                                    LogUtils.e("MainAd","insert 后台异常 激励视频广告无配置！");
                                    if(view!=null){
                                        view.failToFetchConfigInfo(adCode);
                                    }
                                }

                            }
                        })
                        .build()) {
                    // A null response or a code other than 200 takes the cache fallback branch at
                    // the end.
                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {

                        if (adControllerInfo != null) {
                            Logger2.tag("MainAd").log("InsertPagePresenter  success 后台数据 返回对象 : " + adControllerInfo.getData());
                        }

                        if (adControllerInfo != null && adControllerInfo.getCode() == 200) {

                            // The attribution channel is saved from the response's expand field
                            // only when none is stored yet, so a stored value is kept.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                                if(adControllerInfo.getExpand()!=null){
                                    AppUtils.saveAttrChannel(adControllerInfo.getExpand());
                                }
                            }
                            // Read before any save so the update times compared below belong to
                            // the previous cached copy.
                            AdControllerInfo cacheInfo = AdConfigCache.getInstance().getConfig(adCode,false);

                            if (adControllerInfo.getData() != null) {
                                Logger2.tag("MainAd").log("InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                // With nothing cached, the response is stored right away.
                                if(cacheInfo ==null){
                                    AdConfigCache.getInstance().saveConfig(adCode,adControllerInfo);
                                }

                                // With no cached data the old times stay empty strings; both new
                                // times must be non-empty for a save, and then they differ from
                                // "".
                                String oldUpdateTime = "";
                                String oldUpdateAdPlaceTime = "";
                                String newUpdateTime = adControllerInfo.getData().getUpdateTime();
                                String newUpdateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                if(cacheInfo!=null && cacheInfo.getData()!=null){
                                    oldUpdateTime = cacheInfo.getData().getUpdateTime();
                                    oldUpdateAdPlaceTime = cacheInfo.getData().getUpdateAdPlaceTime();
                                }
                                if(!TextUtils.isEmpty(newUpdateTime) && !TextUtils.isEmpty(newUpdateAdPlaceTime)){
                                    // For example, cached times "t1"/"p1" and new times "t1"/"p2"
                                    // differ in the ad-place time, so the new config replaces the
                                    // cache.
                                    if(!newUpdateTime.equals(oldUpdateTime) || !newUpdateAdPlaceTime.equals(oldUpdateAdPlaceTime)){
                                        AdConfigCache.getInstance().saveConfig(adCode,adControllerInfo);
                                    }
                                }

                                //展示次数满足条件即显示
                                if(AdConfigCache.getInstance().isTime2AdShowCount(adCode)){
                                    // The show check runs on the server data even when it was not
                                    // saved because the times matched.
                                    if(view!=null){
                                        view.showConfigInfo(adControllerInfo,adCode);
                                    }
                                }else{
                                    Logger.d("MainAd", "MainAd", "isTime2AdShowCount false ");
                                    if(view!=null){
                                        view.failToFetchConfigInfo(adCode);
                                    }
                                }

                            } else {
                                // A 200 response without data stores null for this ad code before
                                // reporting failure.
                                AdConfigCache.getInstance().saveConfig(adCode,null);
                                Logger.d("MainAd", "MainAd", "adControllerInfo.getData() ==null ");
                                if(view!=null){
                                    view.failToFetchConfigInfo(adCode);
                                }
                            }

                        } else {
                            // 如果请求接口失败，读取本地配置
                            AdControllerInfo adVideoInfo = AdConfigCache.getInstance().getConfig(adCode,true);
                            Logger2.tag("MainAd").log("InsertPagePresenter  onNext 本地数据  adCode : " + adCode + " data : " + adVideoInfo);
                            // Same show-count rule as the error listener, applied to the fallback
                            // config.
                            if (adVideoInfo != null && adVideoInfo.getData() != null) {
                                //展示次数满足条件即显示
                                if(AdConfigCache.getInstance().isTime2AdShowCount(adCode)){
                                    if(view!=null){
                                        view.showConfigInfo(adVideoInfo,adCode);
                                    }
                                }else{
                                    Logger.d("MainAd", "MainAd", "native isTime2AdShowCount false ");
                                    if(view!=null){
                                        view.failToFetchConfigInfo(adCode);
                                    }
                                }
                            } else {
                                // 如果本地数据也不存在
                                Logger.d("MainAd", "MainAd", "native data ==null ");
                                if(view!=null){
                                    view.failToFetchConfigInfo(adCode);
                                }
                            }

                        }

                    }

                });

    }



}

/*
 * Shows a full-screen transparent page that hosts one advert for the ad code passed in the intent.
 * initData may close at once for some VIP users, then starts a 5-tick timeout and decides from the
 * cached config and show count whether to ask the presenter for the config. The presenter answers
 * with showConfigInfo, which hands the ad to AdManager, or failToFetchConfigInfo, which closes the
 * page. The ad listener callbacks, a tap on the page, the timeout and a restored instance all end
 * in finishWithResult, which also sets result code 37 with a successful SelectInfo when the caller
 * asked for it.
 */
package com.garmedex.frame.app.ad.insert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.toutiao.request.AdManager;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.utils.AdUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.frame.app.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;


import adlistener.AdListener;
import adcallback.InsertPageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.jess.arms.di.component.AppComponent;

import adconfig.AdConfigCache;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import java.util.concurrent.TimeUnit;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter opens this activity under this path; callers pass the ad code and two optional boolean
 * flags as extras.
 */
@Route(path = "/frame/InsertPageActivity")
public class InsertPageActivity extends BaseActivity<InsertPagePresenter> implements
        InsertPageView {

    /**
     * Makes AdUtils.hideAd run once even if the dismiss callback fires more than once;
     * finishWithResult still runs every time.
     */
    private boolean dismissHandled;
    private RelativeLayout pageLayout;
    /**
     * Non-null only while the timeout is running; cancelTimeOutCount sets it back to null.
     */
    private Disposable timeoutDisposable;
    private FrameLayout recommendFrame;
    private TextView adButton;
    private TextView adDesc;
    private ImageView adLogo;
    private ImageView adPic;
    private TextView adTitle;
    private RCShimmerLayout shimmerLayout;
    private MediaView mediaView;
    private LinearLayout headLayout;
    private LinearLayout centerLayout;
    private NativeAdContainer nativeAdContainer;

    String adCode;
    /**
     * From extra "insert_ad_requestconfig", default true; true makes the presenter fetch from the
     * network, false makes it use only the cached config.
     */
    boolean requestConfig = true;
    /**
     * From extra "insert_ad_to_use_xroute", default false; when true every exit sets result code
     * 37 so the caller's result handler runs.
     */
    boolean fromXRoute = false;

    /**
     * The single exit path: fromSide only goes to the log, while setResult must come before
     * finish() for the caller to receive it.
     */
    private void finishWithResult(String fromSide){
        Logger.d("MainAd", "MainAd", " InsertPageActivity sendForce fromSide: " + fromSide + " adCodeExtra : " + adCode + " isFromXRoute " + fromXRoute);
        if (fromXRoute) {
            Logger.e("MainAd", "MainAd", " InsertPageActivity setResult callback: ");
            Intent intent = new Intent();
            SelectInfo selectInfo = new SelectInfo();
            selectInfo.setSuccess(true);
            intent.putExtra("selectInfo", selectInfo);
            setResult(37, intent);
        }
        finish();
    }

    @SuppressLint("AutoDispose")
    private void startTimeOutCount() {
        // Emits 0 to 4 one second apart starting immediately, so the log counts 5 down to 1 and
        // the page closes about 4 seconds after start unless cancelled.
        timeoutDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> LogUtils.i("MainAd", "startTimeOutCount: " + (5 - aLong)))
                .doOnComplete(this::onTimeCountDone)
                .subscribe();
    }

    private void cancelTimeOutCount() {
        // Safe to call repeatedly; once disposed and nulled, later calls do nothing.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    @Override
    public void failToFetchConfigInfo(String adCode) {
        // The timer is stopped first so it cannot call finishWithResult a second time after this
        // exit.
        cancelTimeOutCount();
        finishWithResult("failToFetchConfigInfo");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must run before the VIP check, since it fills generalSwitchService and vipInfoService.
        ARouter.getInstance().inject(this);
        // For these three package types, a user who is VIP for "normal_func" sees no ad when the
        // VIP default-place ad switch is off; the page just finishes, with no result set.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER
                || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN
                || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC
        ) {
            boolean isVip = vipInfoService != null && vipInfoService.isVip("normal_func");
            if (isVip && generalSwitchService != null && !generalSwitchService.isOpen_Vip_Default_Place_Ad()) {
                finish();
                return;
            }
        }
        if (getIntent() != null) {
            adCode = getIntent().getStringExtra("key_for_insert_code");
            LogUtils.i("MainAd", "InsertPageActivity initData adCodeExtra " + adCode);
            if (getIntent().getExtras() != null) {
                // getExtras() can be null when the intent has no extras, so the defaults stay in
                // place.
                requestConfig = getIntent().getExtras().getBoolean("insert_ad_requestconfig", true);
                fromXRoute = getIntent().getExtras().getBoolean("insert_ad_to_use_xroute", false);
            }
        }

        pageLayout = findViewById(R.id.rl_page_all);
        // A tap anywhere on the page root closes it like the back button.
        pageLayout.setOnClickListener(this::onBackClick);
        recommendFrame = findViewById(R.id.clean_recommend_tt_video_frly);
        adButton = findViewById(R.id.tv_ad_btn);
        adTitle = findViewById(R.id.tv_ad_title);
        adDesc = findViewById(R.id.tv_ad_desc);
        adLogo = findViewById(R.id.iv_ad_logo);
        adPic = findViewById(R.id.iv_ad_pic);
        shimmerLayout = findViewById(R.id.sl_anim);
        mediaView = findViewById(R.id.gdt_media_view);
        headLayout = findViewById(R.id.head_layout);
        centerLayout = findViewById(R.id.center_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        // The timeout starts before any config decision, so a slow or silent presenter still
        // cannot keep the page open longer than about 4 seconds.
        startTimeOutCount();
        // With no cached config the presenter is always asked; with one, the page asks only while
        // the cached show count allows another showing, otherwise it closes at once.
        AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getConfig(adCode,false);
        if(adControllerInfo ==null || adControllerInfo.getData()==null){
            mPresenter.requestAdConfig(adCode,requestConfig,this);
        }else if(AdConfigCache.getInstance().isTime2AdShowCount(adCode)){
            mPresenter.requestAdConfig(adCode,requestConfig,this);
        }else{
            cancelTimeOutCount();
            finishWithResult("unconfig isTime2AdShowCount");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent window background lets the screen underneath show through around the ad
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A page rebuilt from saved state closes instead of showing a stale ad; finish() is
        // requested before super.onCreate.
        if (savedInstanceState != null) {
            finishWithResult("page rebuild");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Configures a transparent status bar with dark icons each time the page resumes.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops the timer, so the page is not finished by the countdown
        // while in the background.
        cancelTimeOutCount();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injects mPresenter here, which initData needs when it calls requestAdConfig.
        DaggerInsertPageComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returned to the base activity, which inflates this layout before initData runs
        // findViewById.
        return R.layout.frame_activity_insert_page_ad;
    }

    /**
     * GeneralSwitchService
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * VipInfoService
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    TTNativeExpressAd expressAd;

    @Override
    public void showConfigInfo(AdControllerInfo adControllerInfo,String adCode) {
        // Any answer from the presenter stops the timer; from here on only the ad listener
        // callbacks close the page.
        cancelTimeOutCount();

        // Null config or data returns without closing, so in that case the page stays until the
        // user taps it.
        if(adControllerInfo == null || adControllerInfo.getData() == null){
            return;
        }

        // Copies the source, id, app id, advert id, seat code, number, type and request limit of
        // the config data into the AdInfo that AdManager shows.
        AdInfo adInfo = AdInfo.create(adControllerInfo.getData().getAdvertSource(), 4, adControllerInfo.getData().getId(),
                adControllerInfo.getData().getAppId(),adControllerInfo.getData().getAdvertId(),
                adControllerInfo.getData().getAdvertSeatCode(),adControllerInfo.getData().getAdvertNumber(),
                adControllerInfo.getData().getAdvertType(),adControllerInfo.getData().getRequestLimitNum());
        Logger.d("MainAd", "MainAd", "InsertPageActivity-showConfigInfo--获取网络广告配置---info-" + adInfo + "  adCode " + adCode);


        // AdManager renders into pageLayout and reports back through this listener, whose
        // callbacks decide when the page closes.
        AdManager.getInstance().show(adInfo, adControllerInfo, pageLayout, new AdListener() {
            @Override
            public void adLoaded(AdControllerInfo adControllerInfo, Object ad) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adLoaded--adCodeExtra = " + InsertPageActivity.this.adCode);
            }

            @Override
            public void adDismissHideView(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adDismissHideView--adCodeExtra = " + InsertPageActivity.this.adCode);
                // Dismiss first records the hide through AdUtils with the switch service, then
                // closes the page.
                if(!dismissHandled) {
                    AdUtils.getInstance().hideAd(InsertPageActivity.this, InsertPageActivity.this.adCode, generalSwitchService);
                    dismissHandled = true;
                }
                finishWithResult("showConfigInfo_adDismissHideView");
            }

            @Override
            public void adPreload(AdControllerInfo adControllerInfo, Object ad) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adPreload--adCodeExtra = " + InsertPageActivity.this.adCode);
            }

            @Override
            public void adShowToView(AdControllerInfo adControllerInfo, Object ad) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adShowToView--adCodeExtra = " + InsertPageActivity.this.adCode);
                // The branching runs on the main thread whatever thread AdManager calls back on,
                // since it navigates and finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advert type 2 with source 1 opens SelfInsertAdActivity with the advert's
                        // package list and closes this page; type 2 with any other source records
                        // one showing for the seat code and advert id and keeps the page open.
                        if (adControllerInfo.getData().getAdvertType() == 2) {//插屏广告
                            if (adControllerInfo.getData().getAdvertSource() == 1) {
                                //单页跳转
                                ARouter.getInstance()
                                        .build("/frame/SelfInsertAdActivity")
                                        .withString("key_for_insert_self_ad_pkg", adControllerInfo.getData().getAdvertSelfAdPkgs())
                                        .navigation(InsertPageActivity.this);
                                finishWithResult("showConfigInfo_selfAd_insert_type");
                            } else {
                                AdConfigCache.getInstance().recordShow(adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertId());
                            }
                        } else {
                            // Any advert type other than 2 closes the page as soon as it is shown.
                            finishWithResult("showConfigInfo_not_insert_type");
                        }
                    }
                });
            }

            @Override
            public void adFailToView(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adFailToView--adCodeExtra = " + InsertPageActivity.this.adCode);
                // A failed render closes the page; the timer was already cancelled in
                // showConfigInfo.
                finishWithResult("showConfigInfo_adFailToView");
            }

            @Override
            public void adClick(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adClick--adCodeExtra = " + InsertPageActivity.this.adCode);
                // Clicking the ad closes this page.
                finishWithResult("showConfigInfo_adClick");
            }

            @Override
            public void openPrivacyPolicy(String privacyUrl) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adPrivacyClick--adCodeExtra = " + InsertPageActivity.this.adCode);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void onBackClick(View view) {
        finishWithResult("back btn");
    }

    /**
     * Called by the timer's doOnComplete; the throws clause matches RxJava's Action signature that
     * the method reference must fit.
     */
    private void onTimeCountDone() throws Exception {
        finishWithResult("timecount done");
    }

}

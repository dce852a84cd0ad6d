/*
 * Full-screen host for a reward or full-screen video ad that reports back whether the user earned
 * the reward. initData lets VIP users in some package types leave at once. Otherwise it shows a
 * looping loading animation, starts a timeout countdown, reads the ad code from the intent and
 * asks the presenter for the ad. The presenter then drives the AdRewardView callbacks:
 * onVideoStart, stopTimeoutCount and onAdStopped cancel the timeout, while complete or skip set
 * rewarded. Close, error exit, ad jump and timeout each end in setResultAndFinish, which returns
 * result code 37 with a SelectInfo holding the success flag.
 */
package com.garmedex.frame.app.ad.reward;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.frame.app.R;

import adreward.AdRewardView;

import welvilio.nav.WelviLioNavigatorHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.jess.arms.di.component.AppComponent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import prefs.PrefsKeys;


import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;

import app.startup.IntBox;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opened by this route path through ARouter. The activity is also its own AdRewardView, which
 * setupActivityComponent passes to the component.
 */
@Route(path = "/frame/RewardOrFullVideoAdActivity")
public class RewardOrFullVideoAdActivity extends BaseActivity<AdRewardPresenter> implements AdRewardView {


    private LottieAnimationView animationView;
    private ViewGroup adContainer;
    /**
     * Set in onCreate; getActivity falls back to this activity when the reference is unset or
     * cleared.
     */
    private WeakReference<Activity> activityRef;
    private RelativeLayout loadingLayout;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Holds the timeout subscription. clear() disposes it but keeps the container usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reports TYPE_START like onVideoStart, but leaves the countdown running and the loading views
     * as they are.
     */
    @Override
    public void onVideoUnlockStart() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoUnlockStart -");
        AdEventReporter.report(AdEventReporter.TYPE_START, comeFrom);
    }

    /**
     * Never returns null: if activityRef is unset or its referent is gone, this activity is
     * returned.
     */
    @Override
    public Activity getActivity() {
        if (activityRef == null) {
            return this;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return this;
        } else {
            return activity;
        }
    }

    /**
     * Plays the loading animation and restarts it from the listener each time it ends, so it keeps
     * looping while the ad loads.
     */
    private void initLottieAnimation() {
        animationView = findViewById(R.id.animation_view);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LottieAnimHelper.play(RewardOrFullVideoAdActivity.this, animationView, "loading_lottie.json");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        LottieAnimHelper.play(this, animationView, "loading_lottie.json");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before the VIP check below, because this call is what fills vipInfoService and
        // generalSwitchService.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        // Only for the three listed package types: a VIP user for whom the switch service says the
        // VIP ad placement is not open leaves at once, with rewarded still false. A missing
        // service skips the early exit, and the ad flow goes on.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER
                || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN
                || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC) {
            if (vipInfoService != null && vipInfoService.isVip("normal_func")) {
                if (generalSwitchService != null && !generalSwitchService.isOpen_Vip_Default_Place_Ad()) {
                    setResultAndFinish(rewarded, "is vip");
                    return;
                }
            }
        }
        ImmersionBar.with(this).statusBarColor(R.color.public_black).statusBarDarkFont(false, 0.2f).init();
        // Cleared so that no onResume acts on the flag before the page has actually been stopped.
        shouldShowAdOnResume = false;
        animationView = findViewById(R.id.animation_view);
        adContainer = findViewById(R.id.ttfull_video_parent);
        loadingLayout = findViewById(R.id.loading_rylt);
        initLottieAnimation();
        // The countdown starts before the ad request, so a request that never produces a start
        // callback still ends the page.
        startCountdown();
        readIntentExtras();
    }

    /**
     * True after onStop. onResume uses it to treat returning to the page as the ad being closed.
     */
    private boolean shouldShowAdOnResume = false;

    String adCodeExtra = "";
    String comeFrom = "";
    String fromPageFunc = "";
    /**
     * requestConfig and showLoadingAnim default to true and are overridden only when the intent
     * carries extras.
     */
    boolean requestConfig = true;
    boolean showLoadingAnim = true;
    /**
     * Becomes true on the first complete or skip callback and is the success value that every exit
     * reports.
     */
    boolean rewarded = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        return R.layout.frame_activity_ad_reward;
    }

    @Override
    public void stopTimeoutCount() {
        LogUtils.i("MainAd", "showVideoAd:  stopTimeOutCount");
        cancelCountdown();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Removing pending handler callbacks keeps the delayed check in onResume from calling this
     * method a second time.
     */
    @Override
    public void onVideoAdClose() {
        shouldShowAdOnResume = false;
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoAdClose ---- 202 -- ");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportCloseEvent();
        overridePendingTransition(0, 0);
        setResultAndFinish(rewarded, "onVideoAdClose");
    }

    /**
     * Derives an integer code from the origin extras and posts it on the event bus. Two chains run
     * in turn: the first checks fromPageFunc, then comeFrom, for codes 2 to 7; the second checks
     * only fromPageFunc, for codes 8 to 12, and a match there overrides the first. For example,
     * fromPageFunc vip_pop_comefrom_pagefunc_video_delete gives 9, and no match in either chain
     * leaves 1. Null extras match nothing.
     */
    private void reportCloseEvent() {
        //发送事件 安全箱
        int code = 1;
        if ("vip_pop_comefrom_pagefunc_restore".equals(fromPageFunc)) {
            code = 2;
        } else if ("vip_pop_comefrom_pagefunc_delete".equals(fromPageFunc)) {
            code = 3;
        } else if ("unlock_ccomefrom_calsetting".equals(comeFrom)) {
            code = 4;
        } else if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
            code = 5;
        } else if ("unlock_comefraom_pic_restore".equals(comeFrom)) {
            code = 6;
        } else if ("vip_pop_comefrome_changeicon".equals(comeFrom)) {
            code = 7;
        }

        if ("vip_pop_comefrom_pagefunc_video_restore".equals(fromPageFunc)) {
            code = 8;
        } else if ("vip_pop_comefrom_pagefunc_video_delete".equals(fromPageFunc)) {
            code = 9;
        } else if ("vip_pop_comefrome_video_save_video".equals(fromPageFunc)) {
            code = 10;
        } else if ("vip_pop_comefrome_video_text_copy".equals(fromPageFunc)) {
            code = 11;
        } else if ("accelerate_hd_repair_min".equals(fromPageFunc)) {
            code = 12;
        }

        EventBusManager.getInstance().post(new IntBox(code), "safebox_video_success_message");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 36 together with result code 37 is passed on to the navigator's
        // router; 37 is the code setResultAndFinish returns.
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "RewardOrFullVideoAdActivity   onActivityResult  : " + rewarded);
            WelviLioNavigatorHolder.getNavigator().getRouter().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Every path returns the same result code and extra key, and only the success flag differs.
     * fromCallBack appears only in the logs, to record which path ended the page.
     */
    private void setResultAndFinish(boolean success, String fromCallBack) {
        Log.d("videoAd", "RewardOrFullVideoAd setResultCallBack  " + success + " fromCallBack " + fromCallBack);
        LogUtils.e("MainAd", "RewardOrFullVideoAdActivity  setResultCallBack isRewardSuccess : " + success + " fromCallBack " + fromCallBack + "adCodeExtra- " + adCodeExtra + " comeFrom " + comeFrom + " fromPageFunc " + fromPageFunc);
        Intent intent = new Intent();
        SelectInfo selectInfo = new SelectInfo();
        selectInfo.setSuccess(success);
        intent.putExtra("selectInfo", selectInfo);
        setResult(37, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<Activity>(this);
        // A page rebuilt from saved state does not resume its ad; it finishes straight away with
        // the current rewarded value.
        if (savedInstanceState != null) {
            setResultAndFinish(rewarded, "page rebuild");
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onDestroy ---- 147 -- ");
        // Clears the delayed close check, the countdown and the event-bus registration made in
        // initData, so none of them can fire after the page is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelCountdown();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("AutoDispose")
    private void startCountdown() {
        final int TIMEOUT = 5;
        // intervalRange(0, 5, 0, 1, SECONDS) emits 0 at once and then one value per second up to
        // 4, logging 5 down to 1. It completes right after the fifth tick, about four seconds in.
        // Completion, observed on the main thread, finishes the page with the current rewarded
        // value.
        Disposable disposable = Flowable.intervalRange(0, TIMEOUT, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RewardOrFullVideoAdActivity::onCountdownTick)
                .doOnComplete(this::onCountdownDone)
                .subscribe();
        disposables.add(disposable);
    }

    private static void onCountdownTick(Long count) throws Exception {
        LogUtils.i("MainAd", "startTimeOutCount: " + (5 - count));
    }

    private void onCountdownDone() throws Exception {
        setResultAndFinish(rewarded, "countTime done");
    }

    /**
     * Disposes the running countdown. Every cancel path, whether a start callback, onStop,
     * onDestroy or the show-count refusal, goes through here.
     */
    private void cancelCountdown() {
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reshowVideo runs on every resume, the first one included.
        mPresenter.reshowVideo();
        // After a stop and a return, this waits 500 ms and treats the ad as closed unless
        // onVideoAdClose has cleared the flag in the meantime.
        if (shouldShowAdOnResume && !isFinishing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldShowAdOnResume) {
                        onVideoAdClose();
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also cancels the timeout, which is not restarted on return, so the countdown never ends
        // a page that went to the background.
        shouldShowAdOnResume = true;
        cancelCountdown();
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoComplete -解锁成功--- 202 -isReward- " + rewarded);
        // The guard reports reward success only once, even if both complete and skip fire.
        if (!rewarded) {
            rewarded = true;
            AdEventReporter.reportRewardSuccess(comeFrom, fromPageFunc);
        }
    }

    @Override
    public void onVideoStart() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoStart -");
        cancelCountdown();
        AdEventReporter.report(AdEventReporter.TYPE_START, comeFrom);
        // Hides the loading layout that showMessage may have shown, and stops the looping
        // animation.
        loadingLayout.setVisibility(View.GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds a new component for each activity, so every page gets its own presenter and
        // model.
        DaggerRewardOrFullVideoAdComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String success) {
        // Only the ad_success_notice message has an effect: it shows the loading layout when
        // showLoadingAnim is on, and other messages are ignored.
        if (!TextUtils.isEmpty(success) && "ad_success_notice".equals(success)) {
            LogUtils.i("MainAd", "AD_REQUEST_SUCCESS:  " + success);
            if (showLoadingAnim) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onJumpOtherAd() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onJumpOtherAd -" + rewarded);
        setResultAndFinish(rewarded, "onJumpOtherAd");
    }

    @Override
    public void onVideoErrorExit() {
        // Unlike onVideoError, which only reports, this also finishes the page.
        AdEventReporter.report(AdEventReporter.TYPE_ERROR, comeFrom);
        setResultAndFinish(rewarded, "onVideoErrorExit");
    }

    @Override
    public void onVideoSkip() {
        LogUtils.i("MainAd", "RewardOrFullVideoAdActivity---onVideoSkip --  -isReward- " + rewarded + " comeFrom " + comeFrom);
        // A skip counts as earning the reward here, the same as completion.
        if (!rewarded) {
            rewarded = true;
            AdEventReporter.reportRewardSuccess(comeFrom, fromPageFunc);
        }

    }

    @Override
    public void onVideoError() {
        AdEventReporter.report(AdEventReporter.TYPE_ERROR, comeFrom);
    }

    @Override
    public void onAdStopped() {
        cancelCountdown();
    }

    private void readIntentExtras() {
        // A missing string extra reads as null, which TextUtils.isEmpty treats as empty, so a
        // missing ad code finishes the page without any request.
        if (getIntent() != null) {
            adCodeExtra = getIntent().getStringExtra("key_for_full_code");
            comeFrom = getIntent().getStringExtra((PrefsKeys.KEY_COME_FROM));
            fromPageFunc = getIntent().getStringExtra("pageFromFunc");
            LogUtils.i("MainAd", "PicRewadOrFullVideoAdActivity useWhichCode2FetchAd adCodeExtra " + adCodeExtra);
            if (getIntent().getExtras() != null) {
                requestConfig = getIntent().getExtras().getBoolean("reward_video_requestConfig", true);
                showLoadingAnim = getIntent().getExtras().getBoolean("reward_video_showLoadingAnim", true);
            }
        }
        if (TextUtils.isEmpty(adCodeExtra)) {
            setResultAndFinish(rewarded, "no adCode");
            return;
        }

        // When cached config data exists, the show-count check decides between requesting the ad
        // and leaving. With no cached data, the ad is requested anyway. A refusal cancels the
        // countdown before finishing.
        AdControllerInfo adInfo = adconfig.AdConfigCache.getInstance().getConfig(adCodeExtra, false);

        if (adInfo != null && adInfo.getData() != null) {
            if (adconfig.AdConfigCache.getInstance().isTime2AdShowCount(adCodeExtra)) {
                mPresenter.requestRewardAd(adCodeExtra, requestConfig);
            } else {
                cancelCountdown();
                setResultAndFinish(rewarded, "unconfig isTime2AdShowCount");
            }
        } else {
            mPresenter.requestRewardAd(adCodeExtra, requestConfig);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Loads the splash ad and decides when to leave for the home screen. loadAdConfig either forces a
 * jump when splash ads are switched off, or shows a cached config at once and requests a fresh
 * one; the ad library then calls back into showConfigInfo or failToFetchConfigInfo. The ad
 * listener records success or failure in adState. A one-second interval raises a progress level as
 * ticks pass and forces the jump when the level reaches 3 or adState is marked failed. Every jump
 * goes through sendForceJump, and jumpDone lets only one of them start the home screen.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import adconfig.AdLoader;
import adconfig.AdSplashState;

import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import adconfig.AdConfigCache;
import adlistener.AdListener;
import ad.toutiao.request.AdManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NormalSplashViewModel extends BaseViewModel implements AdCallback {
    /**
     * Weak so a finished activity is not kept alive; activityRef stays null until bindActivity
     * runs, so getContext needs that call first.
     */
    private WeakReference<Activity> activityRef;
    // 开屏广告就绪通知
    public BehaviorSubject<Boolean> adReadySubject = BehaviorSubject.create();

    public ObservableField<ViewGroup> adContainer = new ObservableField<>();

    // 入口类型
    public ObservableField<Integer> entranceType = new ObservableField<>();

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Level 0 to 3 derived from countDownSeconds; it never falls, because each update takes the
     * max with its threshold.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);
    private int countDownSeconds = 0;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Replaced on each loadAdConfig call; the callbacks set state 2 for failure and 4 for success.
     */
    private AdSplashState adState;

    private volatile boolean isResumed = false; // 管理onResume和onPause状态
    /**
     * Set when a click or dismissal happens while the screen is not resumed; onResume then
     * schedules the jump.
     */
    private volatile boolean pendingJump = false; // 需要在onResume时处理跳转

    /**
     * Guards onJumpTimeout so the home screen is opened at most once.
     */
    private volatile boolean jumpDone = false;

    /**
     * Holds every interval and timer; clear() disposes them but still accepts new additions, so
     * the jump timer added right after clearing runs.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // 记录启动时间
    private long startTime = System.nanoTime();

    public NormalSplashViewModel(@NonNull Application application) {
        super(application);
        ARouter.getInstance().inject(this);
    }

    private void logElapsedTime(String s, long startTime) {
        long endTime = System.nanoTime();
        long duration = endTime - startTime;
        Log.d("myNormal", s + " NormalSplashViewModel execution time: " + duration / 1000000 + " ms");
    }

    private void onJumpTimeout(Long aLong) throws Exception {
        if (!jumpDone) {
            jumpDone = true;
            jumpToHome();
        }
    }

    /**
     * Clearing first cancels the tick loop and any earlier jump timer, so only the newest timer
     * fires; resume, click and dismissal pass a 500 ms delay, every other caller 0, and the jump
     * runs on the main thread.
     */
    @SuppressLint("CheckResult")
    private void sendForceJump(String tag, boolean needDelay) {
        Logger.d("MainAd", "MainAd", "NormalSplashViewModel sendForce tag: " + tag);
        // 取消所有轮询
        disposables.clear();
        disposables.add(Observable.timer(needDelay ? 500 : 0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onJumpTimeout(aLong)));
    }

    private void updateInspectionProgress() {
        // The interval's first tick comes at time zero, so countDownSeconds reaches 3 after about
        // 2 s (level 1), 6 after about 5 s (level 2) and 8 after about 7 s (level 3), which
        // isAdFailed treats as failure.
        if (countDownSeconds >= 8) {
            inspectionProgress.updateAndGet(v -> atLeast3(v));
        } else if (countDownSeconds >= 6) {
            inspectionProgress.updateAndGet(v -> atLeast2(v));
        } else if (countDownSeconds >= 3) {
            inspectionProgress.updateAndGet(v -> atLeast1(v));
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " +
                inspectionProgress + " mainAdCountDownNum " + countDownSeconds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPause--- ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onResume--- ");
        isResumed = true;
        // Completes a click or dismissal that was seen while paused, half a second after the
        // screen returns.
        if (pendingJump) {
            sendForceJump("onResume shouldJump", true);
        }
    }

    // 巡检值达到3或开屏广告状态为失败(2)时视为失败
    private boolean isAdFailed() {
        // Either condition forces the jump on the next tick; a null adState does not count as
        // failed.
        return inspectionProgress.get() >= 3 ||
                (adState != null && adState.state == 2);
    }

    /**
     * 开始每秒检查一次广告状态
     */
    public void startCountDown() {
        // Emits once immediately, then every second; each call adds another interval, and all of
        // them raise the same countDownSeconds.
        disposables.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onCountDownTick(aLong)));
    }


    /**
     * For example, tick 8 sets level 3, isAdFailed returns true, and sendForceJump stops the loop.
     */
    private void onCountDownTick(Long aLong) throws Exception {
        countDownSeconds++;
        logElapsedTime("startAdCheck spend time", startTime);
        Logger.d("MainAd", "MainAd", "NormalSplashViewModel checkAdRunnable: " + countDownSeconds);
        updateInspectionProgress();
        if (isAdFailed()) {
            sendForceJump("overtimeOrFail", false);
        }
    }

    private static int atLeast1(int v) {
        return Math.max(v, 1);
    }

    private static int atLeast2(int v) {
        return Math.max(v, 2);
    }

    private static int atLeast3(int v) {
        return Math.max(v, 3);
    }

    public void loadAdConfig(String adCode) {
        adState = new AdSplashState(adCode);

        GeneralSwitchService switchService = this.generalSwitchService;
        // A missing switch service counts as switched on, so the ad still loads.
        boolean isShowKp = switchService == null || switchService.isOpen_Kpad();
        Logger.d("MainAd", "MainAd", "SplashViewModel  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            AdControllerInfo cacheAdInfo = AdConfigCache.getInstance().getConfig(adCode, false);
            // 首先判断广告库缓存，如果有缓存，以缓存为主，立刻分发一波展示广告；
            // 但是同时也需要服务端配置修改同步到广告库缓存，所以再次调用接口请求，更新缓存
            if (cacheAdInfo != null && cacheAdInfo.getData() != null && cacheAdInfo.getData().getAppId() != null) {
                // A cached config is shown at once, and the request still runs so later launches
                // get the server's current config.
                showConfigInfo(cacheAdInfo, adCode);
                AdLoader.getInstance().requestConfig(getContext(), adCode, true, this);
            } else {
                // 判断广告缓存中没有，直接请求网络
                AdLoader.getInstance().requestConfig(getContext(), adCode, false, this);
            }
        } else {
            // Marks failure and leaves at once, with no delay.
            adState.state = 2;
            sendForceJump("isShowKpFail", false);
        }
    }


    @Override
    public void accept(Object o) {
    }

    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {
        // Returns without changing state, so the tick loop ends the screen when the level reaches
        // 3.
        if (info == null || info.getData() == null) {
            return;
        }
        // 广告配置存在，但广告源为0，停止轮询，跳转主页
        if (info.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))) {
            // Source 0 on either splash code means there is no ad to show, so the screen leaves at
            // once.
            sendForceJump("showConfigInfo", false);
            return;
        }
        logElapsedTime("showConfigInfo spend time", startTime); // 记录配置加载完成时间
        AdInfo mainAdInfo = AdInfo.create(
                info.getData().getAdvertSource(),
                info.getData().getPositionType(),
                info.getData().getId(),
                info.getData().getAppId(),
                info.getData().getAdvertId(),
                info.getData().getAdvertSeatCode(),
                info.getData().getAdvertNumber(),
                info.getData().getAdvertType(),
                info.getData().getRequestLimitNum());
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + mainAdInfo + "  adCode " + adCode);
        // adContainer.get() is the view the activity set in initData; the listener reads this view
        // model's flags and adState.
        AdManager.getInstance().show(mainAdInfo, info, adContainer.get(), new AdListener() {
            @Override
            public void adClick(AdControllerInfo AdControllerInfo) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                // Clicks with source 15 stop here, leaving the jump to dismissal or the tick loop.
                if (AdControllerInfo.getData().getAdvertSource() == 15) {
                    return;
                }
                // 点击广告后设置标志位
                pendingJump = true;
                // After 500 ms the jump is sent only while resumed and still bound; if the click
                // opened another screen, pendingJump lets onResume send it.
                disposables.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> onAdClickDelay(aLong)));
            }

            private void onAdClickDelay(Long aLong) throws Exception {
                if (isResumed && getContext() != null) {
                    sendForceJump("adClick", true);
                }
            }

            @Override
            public void adLoaded(AdControllerInfo info, Object extra) {
            }

            @Override
            public void adShowToView(AdControllerInfo info, Object extra) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
                logElapsedTime("adShowToView spend time", startTime); // 广告展示完成时间

                // Only the two splash seat codes change adState; any other seat code is only
                // logged and counted.
                if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                    if (adState != null) {
                        adState.state = 4; // 标记广告成功
                        adState.controllerInfo = info;
                    }
                    // 不是开屏广告，说明是主选位请求到了非开屏的，需要直接启动
                    if (info.getData().getAdvertType() != 1 && extra != null) {
                        // A non-splash ad type with a non-null extra counts as failure and leaves
                        // at once; with a null extra it stays marked as success.
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                        // 标记广告失败
                        adState.state = 2;
                        sendForceJump("showPageByState fail AdvertType ", false);
                    }
                    // 只在开屏广告就绪时通知
                    if (info.getData().getAdvertType() == 1) {  // 开屏广告类型
                        // Only splash type 1 signals ready, which makes the activity reveal its
                        // splash content.
                        adReadySubject.onNext(true);
                    }
                }
            }

            @Override
            public void adFailToView(AdControllerInfo info) {
                logElapsedTime("adFailToView spend time", startTime); // 广告加载失败时间
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
                // 开屏广告位加载失败
                if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                    if (adState != null) {
                        adState.state = 2;
                    }
                }
                // The new interval ticks at once; for a splash seat code, adState is now 2, so
                // that tick forces the jump.
                startCountDown();
            }

            @Override
            public void adPreload(AdControllerInfo info, Object extra) {
            }

            @Override
            public void adDismissHideView(AdControllerInfo info) {
                // Leaves only while resumed; otherwise pendingJump hands the jump to onResume.
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
                // 需要确保ONResume之后，才能关闭
                if (isResumed) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                    if (info.getData() != null && info.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
                    }
                    sendForceJump("adDismissHideView", true);
                } else {
                    // 标记跳转
                    pendingJump = true;
                }
            }

            @Override
            public void openPrivacyPolicy(String url) {
                Intent intent = new Intent(getContext(), SimpleWebActivity.class);
                intent.putExtra("webView", url);
                intent.putExtra("title", "隐私政策");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        // Only marks failure; the running tick loop sees it on its next tick and forces the jump.
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if (adState != null) {
                adState.state = 2;
            }
        }
    }

    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", "NormalSplashViewModel jump2Home: ");
        if (entranceType.get() == 1) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_jump_home");
        } else if (entranceType.get() == 2) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        }
        Activity activity = getContext();
        // If the weak reference is cleared, nothing starts, but the elapsed time is still logged.
        if (activity != null) {
            Intent intent = new Intent(activity, FrameHomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
        // 记录跳转结束时间
        logElapsedTime("jump2Home spend time", startTime);
    }

    private Activity getContext() {
        return activityRef.get();
    }

    public void bindActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * The activity calls this from onDestroy so that no timer fires a jump after the screen is
     * gone.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}

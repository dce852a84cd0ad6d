/*
 * Shows the startup splash screen and picks one of two flows from the integer extra
 * "ENTRANCE_KEY": 1 for a normal start and 2 for a protocol start. Each flow sends an analytics
 * event, sets the view model's entrance type, loads the matching ad code and starts the view
 * model's one-second check loop. The activity gives the view model its ad container and itself
 * before any loading. It reveals the splash content when the ready subject emits, passes pause and
 * resume on so the view model can defer its jump home, and clears subscriptions on destroy.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.garmedex.frame.app.BR;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.open.umeng.push.UMengAgent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 软件开机插屏入口
 */
@Route(path = "/frame/NormalSplashActivity")
public class NormalSplashActivity extends BaseActivity<FrameActivityNormalSplashBindingImpl, NormalSplashViewModel> {
    /**
     * Defaults to 1 until initIntent reads the extra; onPause and onDestroy compare it with 2 to
     * send protocol-only events.
     */
    private int entranceType = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Nanosecond timestamp taken in initContentView; onDestroy subtracts it to log how long the
     * screen lived.
     */
    private long startTime; // 记录启动时间

    //不处理返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // 记录初始化开始时间
        startTime = System.nanoTime();

        if (immersionBar != null) {
            immersionBar.reset()
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }
        return R.layout.frame_activity_normal_splash;
    }

    @Override
    public int initVariableId() {
        return BR.normalSplashViewModel;
    }

    @Override
    public void initData() {
        // Container and activity must be set before initIntent, because a cached config makes
        // loadAdConfig show the ad into adContainer at once, and the view model's jump needs the
        // bound activity.
        viewModel.adContainer.set(binding.adContainer);
        viewModel.bindActivity(this);

        // The subject is a BehaviorSubject, so a ready signal emitted before this subscription
        // still arrives; showSplashView ignores the value and just makes splashContent visible.
        disposables.add(viewModel.adReadySubject.subscribe(aboolean -> showSplashView(aboolean)));

        initIntent();
    }

    @Override
    public void onDestroy() {
        if (entranceType == 2) {
            Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页销毁: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_ondestroy");
        }
        // Stops the view model's check loop and pending jump timers so no jump fires after this
        // screen is gone.
        viewModel.clearDisposables();
        // 记录销毁时间
        logElapsedTime("onDestroy spend time", startTime);
        disposables.clear();
        super.onDestroy();
    }

    private void showSplashView(Boolean aBoolean) throws Exception {
        binding.splashContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.viewModel.onPause();
        if (entranceType == 2) {
            Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页onPause: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.viewModel.onResume();
    }


    private void logElapsedTime(String s, long startTime) {
        long endTime = System.nanoTime();
        long duration = endTime - startTime;
        // Integer division gives whole milliseconds, e.g. 1,250,400,000 ns logs as 1250 ms.
        Log.d("myNormal", s + " NormalSplashActivity execution time: " + duration / 1000000 + " ms");
    }


    /**
     * 解析传入的Intent
     */
    private void initIntent() {
        // 解析入口参数
        Intent intent = getIntent();
        // A missing extra falls back to 1; values other than 1 and 2 start neither flow, so no ad
        // loads and no check loop runs.
        entranceType = intent.getIntExtra("ENTRANCE_KEY", 1);

        if (entranceType == 1) {
            openNormalSplash();
        } else if (entranceType == 2) {
            openProtocolSplash();
        }
    }

    /**
     * 正常启动
     */
    private void openNormalSplash() {
        // loadAdConfig runs before startCountDown so every tick of the check loop sees the adState
        // it creates.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
        // 正常启动
        viewModel.entranceType.set(1);
        Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
        // 开始加载配置
        viewModel.loadAdConfig("open_normal_kp");
        // 开始计时
        viewModel.startCountDown();
    }

    /**
     * 开通协议页启动
     */
    private void openProtocolSplash() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_oncreate");
        viewModel.entranceType.set(2);
        Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
        // 开始加载配置
        viewModel.loadAdConfig("open_protocol_kp");
        // 开始计时
        viewModel.startCountDown();
    }
}

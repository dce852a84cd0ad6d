/*
 * Runs the welcome guide screen: it shows a looping banner of feature slides, loads a splash ad in
 * the background, and sends the user either home or into the PDF document screen. initData binds
 * the views, starts the ad config lookup, then builds the banner. Tapping the banner button starts
 * a progress bar on a worker thread and a once-per-second ad check on the handler. Ad callbacks
 * set adState.state, which the check reads to show the preloaded ad, keep waiting, or give up.
 * Jumps home go through sendForceJump, whose jumpForced flag lets only one through, and
 * jumpPending holds a jump until the page is resumed; the function button instead runs the storage
 * permission flow.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.toutiao.request.AdManager;

import app.shortcut.ScanResults;

import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.splash.SplashAD;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import adconfig.AdLoader;
import adconfig.AdSplashState;

import app.log.Logger2;

import adlistener.AdListener;

import com.jess.arms.di.component.AppComponent;

import adconfig.AdConfigCache;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.handler.HandlerCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.WeakHandler;

import app.startup.IntHolder;
import permission.storage.PermissionGroups;
import permission.storage.PermissionJump;
import permission.storage.PermissionKeys;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.alibaba.android.arouter.launcher.ARouter;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/frame/WelcomeGuideActivity")
public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener, ScanResults.ItemListener, AdCallback {
    private BannerViewPager bannerViewPager;
    private IndicatorView indicatorView;
    private TextView functionButton, bannerButton;
    private RelativeLayout engineLayout;
    private ProgressBar progressBar;
    /**
     * Written by the worker thread in runProgress and read by the handler when it draws
     * progressMsg; reset to 0 on each banner button press.
     */
    private int progress;
    private ImageView adLogoView;
    /**
     * Ad progress read by the check loop: state 2 ends the wait (ads switched off, config missing
     * or failed, load or display failure) and state 4 means a preloaded ad sits in adObject.
     * Created anew in loadAdConfig, so it is null only before initData.
     */
    private AdSplashState adState;
    /**
     * Same view as bannerViewPager, typed with the slide data and holder; assigned in setupBanner
     * and null before it.
     */
    BannerViewPager<WelcomeBannerData, ScanResults> bannerPager;

    /**
     * Hidden until the check loop shows the preloaded ad into it.
     */
    private ViewGroup splashContainer;//广告容器
    private List<WelcomeBannerData> bannerList=new ArrayList<>();

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Counts check passes. The first pass runs at once and each later one 1000 ms after the last,
     * so the fifth pass, which ends the wait, comes about 4 seconds after the banner button is
     * pressed.
     */
    private volatile int checkAdCount = 0;
    private final int checkAdMsg = 2;
    private final int jumpForceMsg = 3;
    private final int progressMsg = 4;
    private final int progressDoneMsg = 5;
    private final int progressMax = 100;
    /**
     * True between onResume and onPause; the ad click and dismiss callbacks schedule a jump only
     * while it holds.
     */
    boolean resumed = false;
    /**
     * Set by every ad click whose source is not 15 and by a dismiss while the page is not resumed;
     * onResume then schedules the jump.
     */
    private boolean jumpPending = false;
    /**
     * Set by adPreload once an ad is cached; runProgress reads it to stop stepping and fill the
     * bar.
     */
    private boolean adPreloaded = false;
    /**
     * Holds the ad passed to adPreload; the check loop shows it only if it is a CSJSplashAd or
     * SplashAD.
     */
    Object adObject;
    /**
     * Taken when the activity object is created; used only to log how long the ad took to preload.
     */
    long startTime = System.currentTimeMillis();

    /**
     * Every timed step runs through this handler: the ad check loop, the forced jump, and the
     * progress updates posted from the worker thread, so that thread never sets the bar itself.
     */
    WeakHandler handler = new WeakHandler(this, (HandlerCallback) msg -> {
        switch (msg.what) {
            case checkAdMsg: {
                checkAdCount++;
                Logger.d("MainAd","MainAd"," WelcomeGuideActivity doHandlerMsg checkAdTime: " + checkAdCount);
                // Keeps waiting while fewer than five passes have run and no callback has set
                // state 2; a null adState counts as still waiting.
                if (checkAdCount < 5 && (adState == null || adState.state != 2))
                {
                    // State 4 is set only by adPreload with a non-null ad. No further check is
                    // posted after this branch, so leaving the page then depends on the shown ad's
                    // click or dismiss callbacks; an ad of any other type jumps home at once.
                    if (adState != null && adState.state == 4)
                    {
                        Logger.i("MainAd","MainAd","WelcomeGuideActivity---doHandlerMsg --拿到了- ");
                        if (adObject != null)
                        {
                            // The bar is filled and each guide view hidden so the splash container
                            // is the only visible content when the ad is shown.
                            progressBar.setProgress(100);
                            bannerButton.setVisibility(View.GONE);
                            bannerViewPager.setVisibility(View.GONE);
                            indicatorView.setVisibility(View.GONE);
                            engineLayout.setVisibility(View.GONE);
                            splashContainer.setVisibility(View.VISIBLE);
                            if(adObject instanceof CSJSplashAd){
                                ((CSJSplashAd) adObject).showSplashView(splashContainer);
                            }else if(adObject instanceof SplashAD){
                                ((SplashAD) adObject).showFullScreenAd(splashContainer);
                            }else{
                                sendForceJump("unknownAdType", false);
                            }
                        }
                    } else {
                        Logger.i("MainAd","MainAd","WelcomeGuideActivity---doHandlerMsg --再遍历下- ");
                        // This is the only place the loop re-arms itself.
                        this.handler.sendEmptyMessageDelayed(checkAdMsg, 1000);
                    }
                } else {
                    Logger.i("MainAd","MainAd","WelcomeGuideActivity---doHandlerMsg --超过5秒了,或者广告都返回失败了- ");
                    // Timeout and a state of 2 both end here with the short 10 ms jump.
                    sendForceJump("overtimeOrFail",false);
                }
                break;
            }

            case jumpForceMsg: {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity---doHandlerMsg --jumpForce-- ");
                jumpToHome();
                break;
            }

            case progressMsg: {
                // Values at or above the maximum are skipped here; progressDoneMsg sets the full
                // bar, so the last step is drawn once.
                if (progress < progressMax)
                    progressBar.setProgress(progress);
                break;
            }

            case progressDoneMsg: {
                progressBar.setProgress(progressMax);
                break;
            }
        }
    });


    /**
     * Fills bannerList with one slide for the PACKAGE_FOR_DOCMANAGER package type and three
     * otherwise, each with title and text chosen by index and the drawable at the same index. Must
     * run before setupBanner, which hands bannerList to the pager.
     */
    private void loadBannerData() {
        int packageType = AppUtils.getCurrentPackageType();
        int[] drawables;
        int bannerCount;
        if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            bannerCount = 1;
            drawables = new int[]{R.drawable.frame_welcome_one_guide};
        } else {//other versions
            bannerCount = 3;
            drawables = new int[]{R.drawable.frame_welcome_document_guide, R.drawable.frame_welcome_txt_guide, R.drawable.frame_welcome_change_guide};
        }
        // drawables holds exactly bannerCount entries, so drawables[i] stays in range; with a
        // count of 1 only the i == 0 texts are used.
        for (int i = 0; i < bannerCount; i++) {
            WelcomeBannerData bannerData = new WelcomeBannerData();
            if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                if (i == 0) {
                    bannerData.setTitle("PDF转Word");
                    bannerData.setContent("一键转换，完美还原格式排版");
                } else if (i == 1) {
                    bannerData.setTitle("图片转PDF");
                    bannerData.setContent("秒速提炼，总结PDF文档重点");
                }
            } else {//other versions
                if (i == 0) {
                    bannerData.setTitle("文档扫描");
                    bannerData.setContent("合同、发票、纸质文件，1S变扫描件");
                } else if (i == 1) {
                    bannerData.setTitle("试卷擦除");
                    bannerData.setContent("自动擦除手写笔记");
                } else if (i == 2) {
                    bannerData.setTitle("格式转换器");
                    bannerData.setContent("PDF、Word、图片格式互转");
                }
            }
            bannerData.setDrawable(drawables[i]);
            bannerList.add(bannerData);
        }
    }

    /**
     * Sets auto-play every 3000 ms with 600 ms scrolls and looping, sends page clicks to
     * logBannerClick, and keeps indicatorView in step by forwarding scroll and select events to
     * it. create(bannerList) comes last and builds the pages from the list loaded earlier.
     */
    private void setupBanner() {
        bannerPager = bannerViewPager;
        bannerPager.setIndicatorStyle(2).setScrollDuration(600).setIndicatorSlideMode(4).setIndicatorGravity(3).setInterval(3000).setAutoPlay(true).setIndicatorVisibility(0).setIndicatorSliderGap(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp)).setRoundCorner(0).setCanLoop(true).setIndicatorView(indicatorView)
                .setIndicatorSliderColor(getResources().getColor(R.color.public_color_CCCCCC), getResources().getColor(R.color.public_color_1e69eb)).setOnPageClickListener(position -> logBannerClick(position)).registerOnPageChangeCallback(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageScrollStateChanged(int position) {
                        super.onPageScrollStateChanged(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        indicatorView.onPageSelected(position);
                    }
                }).setHolderCreator(() -> createBannerAdapter()).create(bannerList);
    }

    /**
     * Reads the slide at the clicked position but logs the pager's current item index next to its
     * text.
     */
    private void logBannerClick(int position) {
        WelcomeBannerData data = bannerPager.getList().get(position);
        Logger2.tag(Logger.acan).log("position:" + bannerPager.getCurrentItem() + " content "
                + data.getContent());
    }

    /**
     * Passes this activity, which also implements ScanResults.ItemListener.
     */
    private ScanResults createBannerAdapter() {
        return new ScanResults(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_welcome_guide;
    }

    /**
     * Views are bound first because loadAdConfig can start showing an ad into splashContainer at
     * once from a cached config; banner data must exist before setupBanner creates the pager.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_show");
        initLayout();
        loadAdConfig("open_protocol_kp");
        loadBannerData();
        setupBanner();
    }

    /**
     * Acts only while the banner button is visible and then hides it, so repeat taps do nothing.
     * It locks the function button, shows the progress layout, stops auto-play, then starts the
     * progress thread and the first check pass at once. Ad loading began in initData, so an ad
     * that is already cached is found on the first pass.
     */
    private void onBannerButtonClick(View view) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_click_home");
        if(bannerButton.getVisibility() == View.VISIBLE){
            //开启进度条
            functionButton.setClickable(false);
            functionButton.setBackground(getResources().getDrawable(R.drawable.public_solid_66000000_corners_big));
            progress = 0;
            progressBar.setProgress(progress);
            engineLayout.setVisibility(View.VISIBLE);
            bannerButton.setVisibility(View.GONE);
            functionButton.setVisibility(View.GONE);
            if (bannerPager != null) {
                bannerPager.setAutoPlay(false);//停止轮播
                bannerPager.setAutoPlay(false);
            }
            startProgress();
            handler.sendEmptyMessage(checkAdMsg);
        }
    }

    /**
     * Locks the banner button so the ad wait cannot start while the permission flow runs; onResume
     * enables both buttons again.
     */
    private void onFunctionButtonClick(View view){
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_click_function");
        bannerButton.setClickable(false);
        checkStoragePermission();
    }

    private void initLayout() {
        bannerViewPager = findViewById(R.id.banner_view);
        indicatorView = findViewById(R.id.indicator_view);

        splashContainer = findViewById(R.id.welcome_splash_view);
        functionButton = findViewById(R.id.func_btn_tv);
        bannerButton = findViewById(R.id.banner_btn);
        adLogoView = findViewById(R.id.welcome_ad_logo_iv);
        engineLayout = findViewById(R.id.engine_rlyt);
        progressBar = findViewById(R.id.engine_progress);

        bannerButton.setOnClickListener(this::onBannerButtonClick);
        functionButton.setOnClickListener(this::onFunctionButtonClick);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * performClick runs the function button's listener, so an item tap takes the same event log
     * and permission path.
     */
    @Override
    public void onItemSelected(int view) {
        functionButton.performClick();
    }

    /**
     * The posted runnable tests and sets jumpForced, so however many callers fire (timeout,
     * dismiss, click, resume) only the first sends jumpForceMsg. A true delay waits 1000 ms, false
     * waits 10 ms.
     */
    private void sendForceJump(String tag, boolean delay) {
        Logger.d("MainAd","MainAd"," WelcomeGuideActivity sendForce tag : " + tag + " mHandler " + handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumpForced) {
                    jumpForced = true;
                    handler.sendEmptyMessage(jumpForceMsg);
                }
            }
        }, delay ? 1000 : 10);
    }

    /**
     * 开启进度条
     */
    private void startProgress()
    {
        // The maximum is set here, before the thread starts, so the 0 to 100 steps span the full
        // bar.
        progressBar.setMax(progressMax);
        new java.lang.Thread(()->runProgress()).start();
    }

    /**
     * 在线程中逐步推进进度条，广告预加载完成后提前结束
     */
    private void runProgress()
    {
        // Each step adds 100 * 0.02 = 2 (the compound assignment casts back to int) and sleeps 100
        // ms, posting progressMsg after steps below the maximum. From 0 that is 49 updates up to
        // 98; the 50th step reaches 100 and breaks, about 4.9 s in all, while a preloaded ad
        // breaks sooner. Both break paths send progressDoneMsg.
        while (true)
        {
            // Returns without progressDoneMsg only if progress already reached the maximum when
            // the thread started.
            if (progress >= progressMax)
            {
                return;
            }
            progress += (double)progressMax * 0.02;
            if (progress >= progressMax || adPreloaded)
            {
                break;
            }

            handler.sendEmptyMessage(progressMsg);

            try
            {
                java.lang.Thread.sleep(0x64);
            }
            catch (InterruptedException ex)
            {
                // An interrupt is only logged; stepping goes on.
                ex.printStackTrace();
            }
        }
        handler.sendEmptyMessage(progressDoneMsg);
    }

    /**
     * Injects ARouter fields first so generalSwitchService is set, then builds a fresh adState for
     * adCode. A missing switch service counts as on; with ads off, state becomes 2 and the first
     * check pass jumps home.
     */
    private void loadAdConfig(String adCode) {
        ARouter.getInstance().inject(this);
        adState = new AdSplashState(adCode);

        boolean isShowKp = false;
        if (generalSwitchService != null) {
            isShowKp = generalSwitchService.isOpen_Kpad();
        } else {
            isShowKp = true;
        }
        Logger.d("MainAd","MainAd","WelcomeGuideActivity  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            AdControllerInfo info = AdConfigCache.getInstance().getConfig(adCode, false);
            // A cached config with an app id starts loading the ad at once, before requestConfig is
            // called.
            if (info != null && info.getData() != null && info.getData().getAppId() != null) {
                showConfigInfo(info, adCode);
                //走广告的逻辑
                AdLoader.getInstance().requestConfig(this, adCode, true, WelcomeGuideActivity.this);
            } else {
                // The activity is passed as the AdCallback whose showConfigInfo and
                // failToFetchConfigInfo are implemented below.
                AdLoader.getInstance().requestConfig(this, adCode, false, WelcomeGuideActivity.this);
            }

        } else {
            adState.state = 2;
        }
    }

    /**
     * Re-enables the buttons the click handlers locked and, if a jump was held while the page was
     * hidden, schedules it with the 1000 ms delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        functionButton.setClickable(true);
        bannerButton.setClickable(true);
        resumed = true;
        if (jumpPending) {
            sendForceJump("onResume shouldJump", true);
        }
    }

    /**
     * With resumed cleared, later ad click and dismiss callbacks hold their jump for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
    }

    /**
     * Starts the home screen, then clears every pending handler message and runnable so no check
     * pass, progress update or second jump runs after finish.
     */
    public void jumpToHome() {
        Logger.d("MainAd","MainAd"," WelcomeGuideActivity jump2Home: " );
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        startActivity(new Intent(this, FrameHomeActivity.class));
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Turns a fetched config into an AdInfo and asks AdManager to load it into splashContainer. A
     * null config or data, or source 0 on either splash code, sets state 2 so the check loop
     * leaves. The listener callbacks feed adState, adObject and the jump flags.
     */
    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {
        if (info == null || info.getData() == null) {
            //跳转
            adState.state = 2;
            return;
        }
        //广告点位数据
        if (info.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))) {
            adState.state = 2;
            return;
        }
        AdInfo adInfo = AdInfo.create(
                info.getData().getAdvertSource(),//渠道
                info.getData().getPositionType(),//位置（开屏、banner等
                info.getData().getId(),//广告位id
                info.getData().getAppId(),//渠道的appid
                info.getData().getAdvertId(),//渠道的广告位id
                info.getData().getAdvertSeatCode(),//渠道的广告位id名称
                info.getData().getAdvertNumber(),//渠道的广告位编号
                info.getData().getAdvertType(), //广告类型
                info.getData().getRequestLimitNum()
        );
        info.getData().setPrepare(true);
        Logger.d("MainAd","MainAd","WelcomeGuideActivity-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adInfo + "  adCode " + adCode);
        AdManager.getInstance().show(adInfo, info, splashContainer, new AdListener() {
            // Only a non-null ad counts; state 4, the controller info and adPreloaded are set only
            // while adState exists, and adPreloaded also ends the progress bar early.
            @Override
            public void adPreload(AdControllerInfo info,Object adView) {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity  adPreload 缓存好了广告  : " + (System.currentTimeMillis() - startTime));
                if(adView != null){
                    adObject = adView;
                    if (adState != null) {
                        adState.state = 4;
                        adState.controllerInfo = info;
                        adPreloaded = true;
                    }
                }
            }

            // For either splash seat code, an ad whose type is not 1 that reaches a view sets
            // state 2 so the check loop leaves; type 1 shows the logo view.
            @Override
            public void adShowToView(AdControllerInfo info, Object adView) {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
                if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                    if (info.getData().getAdvertType() != 1 && adView != null) {
                        Logger.d("MainAd","MainAd","WelcomeGuideActivity-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                        adState.state = 2;
                    }
                    if (info.getData().getAdvertType() == 1) {
                        adLogoView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A display failure ends the wait through state 2.
            @Override
            public void adFailToView(AdControllerInfo info) {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
                if (adState != null) {
                    adState.state = 2;
                }
            }

            // Clicks with source 15 change nothing here. Others set jumpPending and, 500 ms later,
            // schedule a 1000 ms jump if the page is resumed; if the click took the user away,
            // onResume picks up jumpPending instead.
            @Override
            public void adClick(AdControllerInfo data) {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity-adClick-非广告库广告点击----isResumed-" + resumed);
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                if (data.getData().getAdvertSource() != 15) {
                    jumpPending = true;
                    handler.postDelayed(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            if (resumed)
                                sendForceJump("adClick", true);
                        }
                    }, 500);
                }
            }

            // When resumed, logs the skip events and jumps after 1000 ms; otherwise holds the jump
            // for onResume through jumpPending.
            @Override
            public void adDismissHideView(AdControllerInfo info) {
                Logger.d("MainAd","MainAd","WelcomeGuideActivity-adDismissHideView-非广告库dismiss回调----isResumed-" + resumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
                if (resumed) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                    if (info.getData() != null && info.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
                    }
                    sendForceJump("adDismissHideView", true);
                } else
                    jumpPending = true;
            }

            // Opens the privacy URL in SimpleWebActivity in a new task, passing it under the
            // "webView" extra with a fixed title.
            @Override
            public void openPrivacyPolicy(String url) {
                Intent intent = new Intent(WelcomeGuideActivity.this, SimpleWebActivity.class);
                intent.putExtra("webView", url);
                intent.putExtra("title", "隐私政策");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void adLoaded(AdControllerInfo info, Object adView) {

            }
        });
    }

    /**
     * A failed config fetch ends the wait like a failed ad: state 2, so the next check pass jumps
     * home.
     */
    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd","MainAd","WelcomeGuideActivity-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        if (adState != null) {
            adState.state = 2;
        }
    }

    /**
     * Once sendForceJump sets it, nothing clears it, so at most one jumpForceMsg is sent.
     */
    boolean jumpForced = false;

    /**
     * Sends the user to the PDF document screen once storage access is in place. On Android 11 (R)
     * and above that means all-files access, asked for through a guide screen with request code
     * 1100; below R it requests storage permission through PermissionJump.
     */
    public void checkStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + sdkInt);
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(this, PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key",PermissionKeys.GUIDE_FUNCTION);
                startActivityForResult(intent, 1100);
            } else {
                ARouter.getInstance().build("/pdfocr/PdfDocumentActivity")
                        .withString("form_page_Key","from_pdf_to_word")
                        .withString("comeFrom","home_page_guide")
                        .navigation(WelcomeGuideActivity.this);
                // Finishing removes this guide page from the back stack once the document screen
                // opens.
                finish();
            }
        } else {
            // The explainer screen appears only when access is not granted and the saved denial
            // flag is unset; the request below runs either way.
            if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)
                    && !PermissionGroups.isStorageGranted()) {
                Intent intent = new Intent(WelcomeGuideActivity.this, PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key",PermissionKeys.GUIDE_FUNCTION);
                startActivity(intent);
            }

            // On success it navigates and finishes as the R path does, then posts IntHolder(1) on
            // the pic_picmainviewmodel_message tag; a denial opens the repair guide, and a report
            // posts IntHolder(2).
            PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {
                @Override
                public void requestSuccess() {
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                    ARouter.getInstance().build("/pdfocr/PdfDocumentActivity")
                            .withString("form_page_Key","from_pdf_to_word")
                            .withString("comeFrom","home_page_guide")
                            .navigation(WelcomeGuideActivity.this);
                    finish();
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void jumpPermissionDeniedActivity() {
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(WelcomeGuideActivity.this, 0);
                    Intent intent = new Intent(WelcomeGuideActivity.this, PermissionRepairGuideActivity.class);
                    intent.putExtra("permission_repair_key",PermissionKeys.GUIDE_FUNCTION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(WelcomeGuideActivity.this, intent, 0, false, false);
                }

                @Override
                public void reportPermission(List<String> denied, boolean b) {
                    EventBusManager.getInstance().post(new IntHolder(2),"pic_picmainviewmodel_message");
                }
            });
        }
    }

    /**
     * Handles both steps of the all-files flow: a RESULT_OK from the guide screen (1100) with
     * access still missing opens the system all-files settings for this package as 1001, and a
     * return from 1001 with access granted reruns checkStoragePermission, which then navigates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {  //从去设置界面返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    checkStoragePermission();
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + CommonApplication.getAppContext().getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }
}

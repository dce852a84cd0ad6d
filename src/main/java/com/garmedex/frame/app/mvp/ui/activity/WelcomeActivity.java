/*
 * Runs the welcome screen: a looping banner of guide pages with a button, while a splash ad config
 * is loaded and the ad preloaded, then opens FrameHomeActivity. initData binds the views, starts
 * the config load with this activity as the AdCallback, and builds the banner. The ad listener
 * callbacks record their outcome in adState.state, adObject and adPreloaded. Once the user presses
 * the button or selects an item, the WeakHandler's MSG_CHECK_AD loop reads those values and either
 * shows the preloaded ad or gives up. A background thread animates the progress bar by posting to
 * the same handler, and every route to jumpToHome here passes through sendForceJump's one-shot
 * forceJumpSent guard.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adconfig.AdLoader;
import adconfig.AdSplashState;

import com.seldeno.adlibrary.bean.AdCallback;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.splash.SplashAD;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import com.garmedex.armscomponent.commonsdk.hiscommon.handler.HandlerCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.WeakHandler;
import app.log.Logger2;
import adlistener.AdListener;
import com.jess.arms.di.component.AppComponent;
import adconfig.AdConfigCache;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.shortcut.ScanResults;
import com.alibaba.android.arouter.launcher.ARouter;
import ad.toutiao.request.AdManager;

/**
 * 客户端启动页
 *
 */
@Route(path = "/frame/WelcomeActivity")
public class WelcomeActivity extends BaseActivity implements View.OnClickListener, ScanResults.ItemListener, AdCallback {

    /**
     * The same object as bannerViewPager, assigned with element and holder types in initBanner. It
     * is null until then, which is why onBannerButtonClick and onItemSelected check it.
     */
    BannerViewPager<WelcomeBannerData, ScanResults> guideBanner;
    private List<WelcomeBannerData> bannerDataList = new ArrayList<>();
    private BannerViewPager bannerViewPager;
    private IndicatorView indicatorView;

    private TextView bannerButton;
    private AdSplashState adState;
    private ViewGroup splashContainer;//开屏广告
    private FrameLayout bannerBtnLayout;
    /**
     * Counts the MSG_CHECK_AD messages handled; reaching 5 forces the jump. It is never reset, so
     * extra checks sent by onItemSelected use up the same budget.
     */
    private volatile int adCheckCount = 0;
    private final int MSG_CHECK_AD = 2;
    private final int MSG_JUMP_FORCE = 3;
    private final int MSG_UPDATE_PROGRESS = 4;
    private final int MSG_FINISH_PROGRESS = 5;
    private final int MAX_PROGRESS = 100;
    private ImageView adLogoView;//广告标识；
    /**
     * The preloaded splash object handed over by adPreload. The check loop can show it only if it
     * is a CSJSplashAd or a SplashAD.
     */
    private Object adObject;//预加载请求后的对象

    /**
     * Kept by onResume and onPause so that ad click and dismiss callbacks jump home only while
     * this screen is in the foreground.
     */
    boolean isResumed = false;
    /**
     * Set when a click or dismiss callback could not jump because the screen was paused; onResume
     * then schedules the jump.
     */
    private boolean shouldJump = false;//当前界面禁止跳转，广告回调过来跳转标识

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;//控制广告相关开关配置
    /**
     * Set together with adState.state = 4 in adPreload. runProgressLoop reads it to cut the bar
     * animation short.
     */
    private boolean adPreloaded = false;//广告是否预加载完成
    /**
     * Stops the check loop from showing the same ad twice when several MSG_CHECK_AD messages are
     * queued.
     */
    private boolean adShown = false;//广告已展示到容器中

    /**
     * Fills bannerDataList with two guide pages for PACKAGE_FOR_DOCMANAGER and three for any other
     * package type, pairing each drawable index with the title set in its branch. It must run
     * before initBanner, whose create call consumes the list.
     */
    private void initBannerData() {
        //按包类型使用不同的指引图
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            int[] drawables = new int[]{R.drawable.frame_welcome_one_guide, R.drawable.frame_welcome_two_guide};
            for (int i = 0; i < drawables.length; i++) {
                WelcomeBannerData welcomeBannerData = new WelcomeBannerData();
                if (i == 0) {
                    welcomeBannerData.setTitle("PDF转格式");
                    welcomeBannerData.setContent("一键转换，完美还原格式排版");
                } else if (i == 1) {
                    welcomeBannerData.setTitle("图片转PDF");
                    welcomeBannerData.setContent("秒速提炼，总结PDF文档重点");
                }
                welcomeBannerData.setDrawable(drawables[i]);
                bannerDataList.add(welcomeBannerData);
            }
        } else {
            int[] drawables = new int[]{R.drawable.frame_welcome_document_guide, R.drawable.frame_welcome_txt_guide, R.drawable.frame_welcome_change_guide};
            for (int i = 0; i < drawables.length; i++) {
                WelcomeBannerData welcomeBannerData = new WelcomeBannerData();
                if (i == 0) {
                    welcomeBannerData.setTitle("文档扫描");
                    welcomeBannerData.setContent("合同、发票、纸质文件，1S变扫描件");
                } else if (i == 1) {
                    welcomeBannerData.setTitle("试卷擦除");
                    welcomeBannerData.setContent("自动擦除手写笔记");
                } else if (i == 2) {
                    welcomeBannerData.setTitle("格式转换器");
                    welcomeBannerData.setContent("PDF、Word、图片格式互转");
                }
                welcomeBannerData.setDrawable(drawables[i]);
                bannerDataList.add(welcomeBannerData);
            }
        }
    }

    /**
     * Builds the looping, auto-playing banner with a 3000 ms interval from bannerDataList. It
     * dereferences bannerViewPager directly, so initLayout must run first. Scroll and selection
     * events are forwarded to indicatorView so that the separate indicator follows the pages.
     */
    private void initBanner() {
        guideBanner = bannerViewPager;
        guideBanner
                .setIndicatorStyle(2)
                .setScrollDuration(600)
                .setIndicatorSlideMode(4)
                .setIndicatorGravity(3)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorVisibility(0)
                .setIndicatorSliderGap(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp))
                .setRoundCorner(0)
                .setCanLoop(true)
                .setIndicatorView(indicatorView)
                .setIndicatorSliderColor(getResources().getColor(R.color.public_color_CCCCCC), getResources().getColor(R.color.public_color_1e69eb))
                .setOnPageClickListener(this::logBannerContent)
                .registerOnPageChangeCallback(new OnPageChangeListenerAdapter() {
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
                })
                .setHolderCreator(this::createBannerAdapter)
                .create(bannerDataList);
    }

    /**
     * Looks up the clicked page by position in the banner's list and logs its content together
     * with the current item.
     */
    private void logBannerContent(int position) {
        WelcomeBannerData bannerData = (WelcomeBannerData) guideBanner.getList().get(position);
        Logger2.tag(Logger.acan)
                .log("position:" + guideBanner.getCurrentItem() + " content " + bannerData.getContent());
    }

    /**
     * Holder factory for the banner. Each ScanResults holder receives this activity, which
     * implements ScanResults.ItemListener.
     */
    private ScanResults createBannerAdapter() {
        ScanResults scanResults = new ScanResults(this);
        return scanResults;
    }

    /**
     * Acts only while bannerButton is visible and hides it in the same step, so repeated taps on
     * bannerBtnLayout start at most one progress thread and one check loop. progress is reset to 0
     * so that runProgressLoop does not return at once.
     */
    private void onBannerButtonClick(View view) {
        if (bannerButton.getVisibility() == View.VISIBLE) {
            progress = 0;
            progressBar.setProgress(0);
            engineLayout.setVisibility(View.VISIBLE);
            bannerButton.setVisibility(View.GONE);
            if (guideBanner != null) {
                guideBanner.setAutoPlay(false);//停止轮播
            }
            startProgress();
            handler.sendEmptyMessage(MSG_CHECK_AD);
        }
    }

    private RelativeLayout engineLayout;
    private ProgressBar progressBar;
    /**
     * Written by the runProgressLoop thread and read on the main thread when MSG_UPDATE_PROGRESS
     * arrives.
     */
    private int progress;

    /**
     * Runs on the thread from startProgress, adding 2 every 100 ms. Starting from 0, it posts 2, 4
     * … 98 (forty-nine updates over about 4.9 s) and breaks when the value reaches 100, or earlier
     * once adPreloaded is seen. Both breaks post MSG_FINISH_PROGRESS; only the initial return,
     * taken when progress already starts at 100 or more, skips it.
     */
    private void runProgressLoop() {
        while (true) {
            if (progress >= MAX_PROGRESS) {
                return;
            }
            progress += 2;
            if (progress >= MAX_PROGRESS) {
                break;
            }
            if (adPreloaded) {
                break;
            }
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        handler.sendEmptyMessage(MSG_FINISH_PROGRESS);
    }

    /**
     * Main-thread message loop shared by the check loop, the progress thread and sendForceJump.
     * jumpToHome clears it.
     */
    WeakHandler handler = new WeakHandler(this, new HandlerCallback() {

        @Override
        public void doHandlerMsg(Message msg) {
            switch (msg.what) {
                // Polls adState once a second and gives up on the fifth check or on state 2, which
                // the failure callbacks and a closed switch set. With checks at 0, 1, 2, 3 and 4
                // s, giving up comes about 4 s after the first check. State 4 comes from
                // adPreload; any other state re-posts the check after 1000 ms.
                case MSG_CHECK_AD:
                    adCheckCount++;
                    Logger.d("MainAd", "MainAd", " WelcomeActivity doHandlerMsg checkAdTime: " + adCheckCount);
                    //超过5秒了跳过
                    if (adCheckCount >= 5 || (adState != null && adState.state == 2)) {
                        Logger.i("MainAd", "MainAd", "WelcomeActivity---doHandlerMsg --超过5秒了,或者广告都返回失败了- ");
                        sendForceJump("overtimeOrFail", false);
                    } else if (adState != null && adState.state == 4) {
                        Logger.i("MainAd", "MainAd", "WelcomeActivity---doHandlerMsg --拿到了- ");
                        // Once the ad is shown no further checks are posted; leaving the screen
                        // then depends on the ad's dismiss or click callback; an ad of any other
                        // type jumps home at once.
                        if (adObject != null && !adShown) {
                            // adShown is set before showing, and the banner, button, indicator and
                            // progress views are hidden so that the splash container is all that
                            // remains visible.
                            adShown = true;
                            progressBar.setProgress(MAX_PROGRESS);
                            bannerBtnLayout.setVisibility(View.GONE);
                            bannerViewPager.setVisibility(View.GONE);
                            indicatorView.setVisibility(View.GONE);
                            engineLayout.setVisibility(View.GONE);
                            splashContainer.setVisibility(View.VISIBLE);
                            if (adObject instanceof CSJSplashAd) {
                                ((CSJSplashAd) adObject).showSplashView(splashContainer);
                            } else if (adObject instanceof SplashAD) {
                                ((SplashAD) adObject).showFullScreenAd(splashContainer);
                            } else {
                                sendForceJump("unknownAdType", false);
                            }
                        }
                    } else {
                        Logger.i("MainAd", "MainAd", "WelcomeActivity---doHandlerMsg --再遍历下- ");
                        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, 1000);
                    }
                    break;
                case MSG_JUMP_FORCE:
                    Logger.d("MainAd", "MainAd", "WelcomeActivity---doHandlerMsg --jumpForce-- ");
                    jumpToHome();
                    break;
                case MSG_UPDATE_PROGRESS:
                    // The guard leaves the final 100 to MSG_FINISH_PROGRESS.
                    if (progress < MAX_PROGRESS) {
                        progressBar.setProgress(progress);
                    }
                    break;
                case MSG_FINISH_PROGRESS: {
                    progressBar.setProgress(MAX_PROGRESS);
                    break;
                }
                default:
                    break;
            }
        }
    });

    /**
     * Resolves the splash switch and starts fetching the config for adCode, with this activity as
     * the AdCallback. inject fills switchService first, and a null service counts as the switch
     * being open. With the switch open, a cached config that has an app id is shown at once and a
     * fresh one is requested with the flag true; otherwise the request goes out with false. A
     * closed switch sets state 2 so that the first check jumps.
     */
    private void loadAdConfig(String adCode) {
        //主动获取依赖模块里的一个服务
        ARouter.getInstance().inject(this);

        // A new state object for this load; the listener callbacks and the check loop all read
        // this instance.
        adState = new AdSplashState(adCode);
        //看开屏广告开关是不是开启了
        boolean isShowKp;
        if (switchService != null) {
            isShowKp = switchService.isOpen_Kpad();
        } else {
            isShowKp = true;
        }
        Logger.d("MainAd", "MainAd", "WelcomeActivity  getAdNetInfoConfig isShowKp  : " + isShowKp);

        if (isShowKp) {
            AdControllerInfo adInfo = AdConfigCache.getInstance().getConfig(adCode, false);
            if (adInfo != null && adInfo.getData() != null && adInfo.getData().getAppId() != null) {
                //先读取缓存展示，再拉取新的缓存
                showConfigInfo(adInfo, adCode);
                AdLoader.getInstance().requestConfig(WelcomeActivity.this, adCode, true, this);
            } else {
                AdLoader.getInstance().requestConfig(WelcomeActivity.this, adCode, false, this);
            }
        } else {
            adState.state = 2;
        }
    }

    //延迟发送强制跳转消息
    private void sendForceJump(String tag, boolean delay) {
        // Posts a runnable after 1000 ms when delay is true, otherwise after 10 ms. Each call
        // posts its own runnable. forceJumpSent is tested when a runnable runs, so only the first
        // one to run sends MSG_JUMP_FORCE.
        Logger.d("MainAd", "MainAd", " WelcomeActivity sendForce tag : " + tag + " mHandler " + handler);
        //只跳转一次
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!forceJumpSent) {
                    forceJumpSent = true;
                    handler.sendEmptyMessage(MSG_JUMP_FORCE);
                }
            }
        }, delay? 1000 : 10);
    }

    //强行跳转标识
    boolean forceJumpSent = false;

    /**
     * The maximum is set before the worker thread starts posting values against it.
     */
    private void startProgress() {
        progressBar.setMax(MAX_PROGRESS);
        new Thread(this::runProgressLoop).start();
    }

    /**
     * Binds the views and routes taps on bannerBtnLayout, not on bannerButton, to
     * onBannerButtonClick. It must run before initBanner and before any ad is shown into
     * splashContainer.
     */
    private void initLayout() {
        bannerViewPager = findViewById(R.id.banner_view);
        indicatorView = findViewById(R.id.indicator_view);
        splashContainer = findViewById(R.id.welcome_splash_view);
        bannerBtnLayout = findViewById(R.id.banner_btn_llyt);
        bannerButton = findViewById(R.id.banner_btn);
        adLogoView = findViewById(R.id.welcome_ad_logo_iv);
        engineLayout = findViewById(R.id.engine_rlyt);
        progressBar = findViewById(R.id.engine_progress);
        bannerBtnLayout.setOnClickListener(this::onBannerButtonClick);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_welcome;
    }

    /**
     * The order matters. Views are bound before loadAdConfig, which may pass splashContainer to
     * showConfigInfo straight from the cache, and the banner data is built before initBanner
     * consumes it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 通知服务端，打开了启动页面
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_show");
        initLayout();
        loadAdConfig("open_protocol_kp");
        initBannerData();
        initBanner();
    }

    /**
     * Opens FrameHomeActivity, then removes every pending message and runnable on handler so that
     * no queued check, progress update or jump runs on the finishing activity.
     */
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", " WelcomeActivity jump2Home: ");

        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");

        Intent intent = new Intent(this, FrameHomeActivity.class);
        startActivity(intent);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Stops auto-play and sends one more check, but neither resets progress nor starts the
     * progress thread. Each call adds to adCheckCount.
     */
    @Override
    public void onItemSelected(int index) {
        if (guideBanner != null) {
            guideBanner.setAutoPlay(false);//停止轮播
        }
        handler.sendEmptyMessage(MSG_CHECK_AD);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
    }

    /**
     * If a click or dismiss arrived while the screen was paused, returning here schedules the jump
     * with the 1000 ms delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (shouldJump) {
            sendForceJump("onResume shouldJump", true);
        }
    }

    /**
     * Set when the activity object is created; adPreload logs the time elapsed since then.
     */
    long startTime = System.currentTimeMillis();

    /**
     * Turns a config into an ad request. A null config or null data, or source 0 with either
     * splash code, marks state 2. Otherwise the fields are copied into an AdInfo, the config is
     * flagged as prepared, and AdManager.show receives splashContainer and a listener whose
     * callbacks feed adState, adObject and the jump logic.
     */
    @Override
    public void showConfigInfo(AdControllerInfo adInfo, final String adCode) {
        if (adInfo != null && adInfo.getData() != null) {
            //非广告库广告类型是开屏的展示时才展示， 非广告库列表和插屏暂时不处理 ;
            if (adInfo.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))) {
                adState.state = 2;
                return;
            }

            final AdInfo netInfo = AdInfo.create(
                    adInfo.getData().getAdvertSource(), adInfo.getData().getPositionType(),
                    adInfo.getData().getId(), adInfo.getData().getAppId(), adInfo.getData().getAdvertId(),
                    adInfo.getData().getAdvertSeatCode(), adInfo.getData().getAdvertNumber(), adInfo.getData().getAdvertType(),
                    adInfo.getData().getRequestLimitNum());

            //对于开屏广告，表示它已经预加载了
            adInfo.getData().setPrepare(true);

            Logger.d("MainAd", "MainAd", "WelcomeActivity" + "-showConfigInfo" + "--获取网络广告配置-mSplashAndExpressConstraintView--info-" + netInfo + "  adCode " + adCode);

            AdManager.getInstance().show(netInfo, adInfo, splashContainer, new AdListener() {
                // A failure marks state 2, so the next check jumps home.
                @Override
                public void adFailToView(AdControllerInfo adInfo) {
                    Logger.d("MainAd", "MainAd", "WelcomeActivity" + "-adFailToView-" + "非广告库失败回调-" + adInfo.getData().getAdvertSeatCode());
                    if (adState != null) {
                        adState.state = 2;
                    }
                }

                // Only a non-null view counts. adObject is stored even when adState is null, but
                // state 4, the controller info and adPreloaded are set only when adState exists.
                @Override
                public void adPreload(AdControllerInfo adInfo, Object adView) {
                    Logger.d("MainAd", "MainAd", "WelcomeActivity" + "  adPreload " + "缓存好了广告" + "  : " + (System.currentTimeMillis() - startTime));
                    if (adView != null) {
                        adObject = adView;
                        if (adState != null) {
                            adState.state = 4;
                            adState.controllerInfo = adInfo;
                            adPreloaded = true;
                        }
                    }
                }

                // For the two splash seat codes, an advert type other than 1 that comes with a
                // view marks state 2, and type 1 shows adLogoView.
                @Override
                public void adShowToView(AdControllerInfo adInfo, Object adView) {
                    Logger.d("MainAd", "MainAd", "WelcomeActivity" + "-adShowToView-" + "非广告库展示回调-" + adInfo.getData().getAdvertSeatCode());
                    //判断logo是否展示
                    if (adInfo.getData().getAdvertSeatCode().equals("open_protocol_kp") || adInfo.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                        if (adInfo.getData().getAdvertType() != 1 && adView != null) {
                            Logger.d("MainAd", "MainAd", "WelcomeActivity" + "-adShowToView-" + "非广告库展示回调" + "--主选非开屏类型" + "----" + adInfo.getData().getAdvertSeatCode());
                            adState.state = 2;
                        }

                        if (adInfo.getData().getAdvertType() == 1) {
                            adLogoView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void adLoaded(AdControllerInfo adInfo, Object adView) {
                }

                // Opens SimpleWebActivity with the given value as the webView extra and a fixed
                // title.
                @Override
                public void openPrivacyPolicy(String webView) {
                    Intent intent = new Intent(WelcomeActivity.this, SimpleWebActivity.class);
                    intent.putExtra("webView", webView);
                    intent.putExtra("title", "隐私政策");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                // For any source other than 15, shouldJump is set and the jump is scheduled 500 ms
                // later only if the screen is still resumed. If the click took the user to another
                // screen, onResume schedules the jump on return instead.
                @Override
                public void adClick(AdControllerInfo adInfo) {
                    Logger.d("MainAd", "MainAd", "WelcomeActivity-adClick-非广告库广告点击----isResumed-" + isResumed);
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"open_page_alladsclick");
                    if(adInfo.getData().getAdvertSource()!= 15){
                        shouldJump=true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //返回的时候再跳转
                                if(isResumed){
                                    sendForceJump("adClick",true);
                                }
                            }
                        },500);
                    }
                }

                // While resumed, logs the skip events, plus one more for the open_protocol_kp
                // seat, and jumps after 1000 ms. While paused, shouldJump defers the jump to
                // onResume.
                @Override
                public void adDismissHideView(AdControllerInfo adInfo){
                    Logger.d("MainAd", "MainAd", "WelcomeActivity-adDismissHideView-非广告库dismiss回调----isResumed-"+isResumed+" +info.getAdvertSeatCode()  "+adInfo.getData().getAdvertSeatCode());

                    if(isResumed){
                        //主动关闭
                        UMengAgent.onEvent(CommonApplication.getAppContext(),"open_page_alladsskipclick");
                        if(adInfo.getData()!=null && (adInfo.getData().getAdvertSeatCode().equals("open_protocol_kp"))){
                            UMengAgent.onEvent(CommonApplication.getAppContext(),"protocol_kp_skip");
                        }
                        sendForceJump("adDismissHideView",true);
                    }else{
                        shouldJump=true;
                    }
                }
            });
        } else {
            adState.state = 2;
        }
    }

    /**
     * A failed fetch marks state 2. Nothing is checked until the user presses the button, so the
     * guide stays up until then.
     */
    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd", "WelcomeActivity-failToFetchConfigInfo" + "--获取广告开关配置失败--adCode " + adCode);
        if (adState != null) {
            adState.state = 2;
        }
    }
}

/*
 * Runs the app's main tabbed screen: a ScrollViewPager of fragments driven by a bottom bar of up
 * to six button layouts, whose count, icons and labels come from remote switch values and the
 * package type. initData looks up the views, injects the ARouter services the rest of the class
 * reads and registers for EventBus tag messages. It then runs the guide, the launch reports, the
 * switch fetch and the first tab build. updateTabLayout rebuilds the tabs on start and again when
 * the attribution-channel or repair-payment events arrive. Interstitial ads, VIP popups and a
 * clipboard exchange-code dialog sit on top, and restoredFromState holds back the ads after a
 * state restore.
 */
package com.garmedex.frame.app.mvp.ui.activity;


import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.ExchangeCodeBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.OnPageChangeListenerAdapter;
import com.garmedex.armscomponent.commonres.widget.ScrollViewPager;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import contract.FrameHomeView;

import ad.AdShower;
import adload.AdLoader;

import adcallback.AdLoadCallback;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import dialog.ExchangeCodeDialog;

import app.startup.AttrChannelMessage;
import event.CreatePdfToWordMessage;
import event.MyDocumentSelectMessage;
import app.startup.RepairResultBox;
import app.startup.IntBox;

import app.shortcut.ScanShortcutHelper;
import app.shortcut.SwitchBeanFactory;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;

import tabconfig.HomeTabConfig;

import welvilio.nav.WelviLioNavigatorHolder;
import prefs.PrefsKeys;
import pay.vip.VipPayController;
import pay.vip.VipCouponManager;
import pay.callback.VipInfoCallback;
import app.frame.di.DaggerFrameHomeComponent;
import launch.HomeLaunchHelper;

/**
 * 主页面
 */
@Route(path = "/frame/FrameHomeActivity")
public class FrameHomeActivity extends BaseActivity<FrameHomePresenter> implements FrameHomeView, View.OnClickListener {

    /**
     * Row of six clickable tab layouts, with matching icon and label views below; index n in each
     * group is pager page n, and selectTab keeps them in step.
     */
    private RelativeLayout firstButtonLayout;

    //处理开关返回的选中顺序
    private RelativeLayout secondButtonLayout;
    private RelativeLayout thirdButtonLayout;
    private RelativeLayout fourthButtonLayout;
    private RelativeLayout fifthButtonLayout;
    private RelativeLayout sixthButtonLayout;

    private TextView firstButtonIcon;
    private TextView secondButtonIcon;
    private TextView thirdButtonIcon;
    private TextView fourthButtonIcon;
    private TextView fifthButtonIcon;
    private TextView sixthButtonIcon;
    private TextView firstButtonLabel;

    //处理开关返回的选中名称
    private TextView secondButtonLabel;
    private TextView thirdButtonLabel;
    private TextView fourthButtonLabel;
    private TextView fifthButtonLabel;
    private TextView sixthButtonLabel;

    /**
     * Pager that holds the tab fragments; updateTabLayout creates or refreshes its adapter and
     * replaces its page-change listener.
     */
    private ScrollViewPager scrollViewPager;
    /**
     * Floating AI entry animation, shown only for the PACKAGE_FOR_DOCMANAGER package type when the
     * AI switch is on.
     */
    private LottieAnimationView pdfAiAnimView;
    /**
     * Created on the first updateTabLayout call; later calls only notify it that the data changed.
     */
    HomeFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Filled by the generated ARouter injector when initData calls inject, so any read before that
     * point sees null; many uses below null-check these services for that reason.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Set by initView when the activity is rebuilt from saved state; while true, the tab-change,
     * back-home and home interstitial ads are not shown.
     */
    private boolean restoredFromState = false;

    /**
     * Bottom bar container, recoloured for PACKAGE_FOR_MYMV; the guide views below are looked up
     * only when the guide is actually shown.
     */
    private RelativeLayout groupButtonLayout;
    private RelativeLayout guidePicLayout;
    private ImageView guidePicImage;
    private ImageView guideCloseImage;


    /**
     * Moves the pager without animation and marks only the icon and label at the given index (0 to
     * 5) as selected, so the state selectors show a single active tab.
     */
    private void selectTab(int position) {
        scrollViewPager.setCurrentItem(position, false);

        firstButtonIcon.setSelected(position == 0);
        firstButtonLabel.setSelected(position == 0);

        //处理开关返回的selectd
        secondButtonIcon.setSelected(position == 1);
        secondButtonLabel.setSelected(position == 1);
        //处理开关返回的selectd
        thirdButtonIcon.setSelected(position == 2);
        thirdButtonLabel.setSelected(position == 2);
        //处理开关返回的selectd
        fourthButtonIcon.setSelected(position == 3);
        fourthButtonLabel.setSelected(position == 3);
        //处理开关返回的selectd
        fifthButtonIcon.setSelected(position == 4);
        fifthButtonLabel.setSelected(position == 4);
        //处理开关返回的selectd
        sixthButtonIcon.setSelected(position == 5);
        sixthButtonLabel.setSelected(position == 5);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Any non-null bundle means the system recreated this activity; the flag is read later to
        // suppress interstitial ads.
        if (savedInstanceState != null) {
            restoredFromState = true;
        }
        return R.layout.frame_home_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_all");
        // key_new_user stays false only until this block writes true, so home_show_new is sent
        // once until preferences are cleared, while home_show_all is sent on every initData.
        if (!PrefsUtil.getInstance().getBoolean("key_new_user", false)) {
            // 为新安装用户
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_new");
            PrefsUtil.getInstance().putBoolean("key_new_user", true);
        }
        // The EventBusManager call below is matched by the one in onDestroy; keep them paired.
        VipPayController.getInstance().register(this);
        // Injection has to come before any read of the three service fields, such as the AI switch
        // check and updateTabLayout below; before it they are null.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        // The ad helper is created before any listener or event handler that calls showAd can run.
        insertAdHelper = new AdShower();
        // Every view used by selectTab, updateTabLayout and onClick is looked up here, before
        // those methods first run near the end of initData.
        scrollViewPager = (ScrollViewPager) findViewById(R.id.frame_home_scroll_pager);
        groupButtonLayout = (RelativeLayout) findViewById(R.id.group_button_layout);
        firstButtonLayout = (RelativeLayout) findViewById(R.id.rl_firstbtn);
        //处理开关返回的button
        secondButtonLayout = (RelativeLayout) findViewById(R.id.rl_secondbtn);
        thirdButtonLayout = (RelativeLayout) findViewById(R.id.rl_thirdbtn);
        fourthButtonLayout = (RelativeLayout) findViewById(R.id.rl_fourbtn);
        fifthButtonLayout = (RelativeLayout) findViewById(R.id.rl_fivebtn);
        sixthButtonLayout = (RelativeLayout) findViewById(R.id.rl_sixbtn);

        firstButtonIcon = (TextView) findViewById(R.id.iv_firstbtn);
        //处理开关返回的icon
        secondButtonIcon = (TextView) findViewById(R.id.iv_secondbtn);
        thirdButtonIcon = (TextView) findViewById(R.id.iv_thirdbtn);
        fourthButtonIcon = (TextView) findViewById(R.id.iv_fourbtn);
        fifthButtonIcon = (TextView) findViewById(R.id.iv_fivebtn);
        sixthButtonIcon = (TextView) findViewById(R.id.iv_sixbtn);

        firstButtonLabel = (TextView) findViewById(R.id.tv_firstbtn);

        //处理开关返回的名称
        secondButtonLabel = (TextView) findViewById(R.id.tv_secondbtn);
        thirdButtonLabel = (TextView) findViewById(R.id.tv_thirdbtn);
        fourthButtonLabel = (TextView) findViewById(R.id.tv_fourbtn);
        fifthButtonLabel = (TextView) findViewById(R.id.tv_fivebtn);
        sixthButtonLabel = (TextView) findViewById(R.id.tv_sixbtn);

        pdfAiAnimView = findViewById(R.id.pdf_ai_anim);

        // Shortcuts and the AI animation apply only to the PACKAGE_FOR_DOCMANAGER package type,
        // and the animation starts only if the switch left the view visible.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            addShortcuts();

            // 取开关值判断是否添加"AI辅助功能"按钮
            pdfAiAnimView.setVisibility(generalSwitchService != null && generalSwitchService.isShow_AI_Function() ? View.VISIBLE : View.GONE);

            if (pdfAiAnimView.getVisibility() == View.VISIBLE) {
                playAiAnimation();
            }
        }
        // Default icon selectors; updateTabLayout may replace them depending on the switches and
        // the package type.
        firstButtonIcon.setBackgroundResource(R.drawable.frame_home_firstbtn_selector);
        secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);

        sixthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);

        firstButtonLabel.setText(getResources().getString(R.string.frame_home_firstbtn_name));
        firstButtonLayout.setOnClickListener(this);
        secondButtonLayout.setOnClickListener(this);
        thirdButtonLayout.setOnClickListener(this);
        fourthButtonLayout.setOnClickListener(this);
        fifthButtonLayout.setOnClickListener(this);
        sixthButtonLayout.setOnClickListener(this);
        pdfAiAnimView.setOnClickListener(this);
        // Tab 0 is marked selected by hand because updateTabLayout calls selectTab only when the
        // pager is not already on page 0.
        firstButtonIcon.setSelected(true);
        firstButtonLabel.setSelected(true);
        //处理引导
        showGuideForQuadaZo();
        // The remaining calls use mPresenter, which setupActivityComponent fills through Dagger;
        // fetchCommonSwitch(false) leads, once the switches load, to a VIP info request rather
        // than an ad.
        initFirstLaunchReports();
        HomeLaunchHelper.Companion.attach(this, this);
        fetchCommonSwitch(false);
        // Builds the tabs from the switch values available now; the event handlers below rebuild
        // them when newer results arrive.
        updateTabLayout("from_init");
        reportHomeFunction("BEHAVIORTPYE_HOME",
                "FUNCTION_HOME",
                "FUNCTIONINFOTYPE_HOME");

    }

    /**
     * Dagger builds the component from the app component and this view, then injects this
     * activity, which supplies mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFrameHomeComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.log.Logger2.tag("hbq5").info("FrameHomeActivity-onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        app.log.Logger2.tag("hbq5").info("FrameHomeActivity-onStart");
    }

    @Override
    public void onResume() {
        // Status bar styling is applied again on every resume, before the base class resume runs.
        ImmersionBar.with(getActivity()).fitsSystemWindows(true).statusBarColor(R.color.public_color_2E50B2)
                .statusBarDarkFont(true, 0.2f).init();
        app.log.Logger2.tag("wocao").log("FrameHomeActivity  onResume   : ");
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            // The clipboard check is posted to the current thread's looper so it runs after this
            // callback returns, not inside it.
            new Handler().post(() -> checkClipboardExchangeCode());
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        app.log.Logger2.tag("hbq5").info("FrameHomeActivity-onStop");
    }

    @Override
    protected void onDestroy() {
        // Matched with the EventBusManager call in initData.
        EventBusManager.getInstance().unregister(this);
        // Tab configuration is cleared; cancelling the two timers stops their background threads
        // from sending report and VIP requests after the activity is gone.
        HomeTabConfig.clear();
        if (activationReportTimer != null) {
            activationReportTimer.cancel();
        }
        if (firstGotoTimer != null) {
            firstGotoTimer.cancel();
        }
        super.onDestroy();
        app.log.Logger2.tag("hbq5").info("FrameHomeActivity-onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 36/37 request/result pair is passed on to the navigator's router; every other
        // result stops at the base class.
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "FrameHomeActivity   onActivityResult  : ");
            WelviLioNavigatorHolder.getNavigator().getRouter().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_firstbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_tab_click");
            selectTab(0);
        } else if (view.getId() == R.id.rl_secondbtn) {
            // Tab 1 analytics follow the switches: the diversion event tagged with the promoted
            // package when self-ad is on with a package and HD repair is off, the HD event when HD
            // repair is on, and the my event when both are off. Self-ad on with an empty package
            // and HD repair off sends nothing.
            if (generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && !generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> map = new HashMap<>();
                map.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", map);
            } else if (generalSwitchService.isOpen_Tab_HD_repair()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_HD_click");
            } else if (!generalSwitchService.isOpen_Tab_Item_SelfAd() && !generalSwitchService.isOpen_Tab_HD_repair()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            }
            selectTab(1);
        } else if (view.getId() == R.id.rl_thirdbtn) {
            // Tab 2 sends the diversion event only when the self-ad switch, its package and the HD
            // repair switch are all set; every other case counts as the my tab.
            if (generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> map = new HashMap<>();
                map.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", map);
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            }
            selectTab(2);
        } else if (view.getId() == R.id.rl_fourbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(3);
        } else if (view.getId() == R.id.rl_fivebtn) {
            selectTab(4);
        } else if (view.getId() == R.id.pdf_ai_anim) {
            // AI辅助功能入口
            ARouter.getInstance().build("/pdfocr/ChatDocActivity").withString("form_page_Key", "from_chat_to_document").navigation();
            UMengAgent.onEvent(CommonApplication.getAppContext(), "AIassistant_suspension_click");
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms against the initial 0 shows the toast and stores
        // 10000; a press at 11500 is 1500 apart and exits, while one at 12001 is 2001 apart and
        // shows the toast again. A gap of exactly 2000 exits.
        if ((currentTime - lastBackPressTime) > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns this activity for the view contract; onResume passes it to ImmersionBar.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onVipInfoLoaded(VipInfoList.VipInfoListBean data, boolean isMyFragmentChange) {
        // Saves the user id and adopts the server's attribution channel only when none is stored
        // yet, so a channel already saved is never replaced here.
        if (data != null){
            if (data.getId() != null) {
                PrefsUtil.getInstance().putString("key_phoneId", data.getId());
            }
            if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                if (data.getAttrChannel()!=null){
                    AppUtils.saveAttrChannel(data.getAttrChannel());
                }
            }
        }
        // Only when the flag is set does this choose between the VIP popup flow and a plain
        // home_show event; showVipPopup(true) ends in the HOME_INSERT_FIRST ad key whenever no
        // popup opens.
        if (isMyFragmentChange) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                showVipPopup(true);
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
            }
        }

    }


    /**
     * True when the self-ad tab switch is on and a package to promote is set; false while the
     * switch service is not injected.
     */
    private boolean isSelfAdTabEnabled() {
        return generalSwitchService != null
                && generalSwitchService.isOpen_Tab_Item_SelfAd()
                && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg());
    }

    /**
     * The HD repair tab is offered if its switch is on or the user has paid for hdRestoration, so
     * a purchase keeps the tab even with the switch off.
     */
    private boolean hasHdRepairAccess() {
        boolean hdRepairOpen = generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair();
        boolean hdRepairBought = consumableVipInfoService != null && consumableVipInfoService.hasPay("hdRestoration");
        return hdRepairOpen || hdRepairBought;
    }

    /**
     * Chooses one of four layouts from the self-ad and HD repair conditions, adjusts each by
     * package type and writes the flags and tab count to HomeTabConfig. Tab counts: both
     * conditions give 5 for PACKAGE_FOR_MYMV and PACKAGE_FOR_SCANMASTER and 4 for other types;
     * either one alone gives 4, 4 and 3; neither gives 3, 3 and 2. The adapter, offscreen limit
     * and listener are then set up for the new count.
     */
    public void updateTabLayout(String type) {
        final int pkgType = AppUtils.getCurrentPackageType();

        // Config is reset first; every branch below then sets both tab flags and the tab count.
        HomeTabConfig.reset();
        if (generalSwitchService != null) {
            generalSwitchService.open_VipPay_showFreeDialog();
        }

        // With both conditions, the HD tab gets the picture-clearer icon and the self-ad tab the
        // product icon; their positions depend on the package type.
        if (isSelfAdTabEnabled() && hasHdRepairAccess()) {
            // 自有推广入口开关和高清修复入口开关同时打开
            HomeTabConfig.setHdRepairTabVisible(true);
            HomeTabConfig.setSelfAdTabVisible(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            fourthButtonLayout.setVisibility(View.VISIBLE);

            // Five tabs for PACKAGE_FOR_MYMV: picture clearer at index 1 and product at index 2,
            // with the usual second and third tabs moved to indices 3 and 4.
            if (pkgType == AppUtils.PACKAGE_FOR_MYMV) {
                fifthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonLabel.setText(getString(R.string.frame_home_secondbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fifthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                fifthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);

                HomeTabConfig.setTabCount(5);

            } else if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fifthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fifthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fifthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(5);
            } else {
                // Other package types get four tabs, and the last one takes the third default
                // tab's label and icon.
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                HomeTabConfig.setTabCount(4);
            }
        } else if (isSelfAdTabEnabled() && !hasHdRepairAccess()) {
            // 仅自有推广入口开关打开
            HomeTabConfig.setHdRepairTabVisible(false);
            HomeTabConfig.setSelfAdTabVisible(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            secondButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
            thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);

            if (pkgType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonLayout.setVisibility(View.VISIBLE);
                thirdButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                fourthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                HomeTabConfig.setTabCount(4);
            } else if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(4);
            } else {
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                thirdButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(3);
            }
        } else if (!isSelfAdTabEnabled() && hasHdRepairAccess()) {
            // 仅高清修复入口开关打开
            HomeTabConfig.setSelfAdTabVisible(false);
            HomeTabConfig.setHdRepairTabVisible(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
            secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);

            if (pkgType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonLayout.setVisibility(View.VISIBLE);
                thirdButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                fourthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                HomeTabConfig.setTabCount(4);
            } else if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(4);
            } else {
                thirdButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(3);
            }
        } else {
            // Neither condition: default package types get two tabs, home plus a tab carrying the
            // third default name at index 1; the two named types get three.
            HomeTabConfig.setHdRepairTabVisible(false);
            HomeTabConfig.setSelfAdTabVisible(false);
            if (pkgType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                thirdButtonLayout.setVisibility(View.VISIBLE);
                HomeTabConfig.setTabCount(3);
            } else if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                thirdButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                thirdButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(3);
            } else {
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                secondButtonLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabConfig.setTabCount(2);
            }
        }

        // Starts the ad load whose title later overwrites one tab label; the label choice in
        // loadSelfAdTab follows the product-icon positions set above.
        loadSelfAdTab();
        // Later calls reuse the adapter and only notify it. The offscreen limit is then set to the
        // tab count, which keeps every page in memory because the limit counts pages on each side.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
            scrollViewPager.setAdapter(fragmentPagerAdapter);
        } else {
            fragmentPagerAdapter.notifyDataSetChanged();
        }
        // 设置ViewPager可以缓存的Fragment数量
        scrollViewPager.setOffscreenPageLimit(HomeTabConfig.getTabCount());

        // After a rebuild, the pager returns to tab 0 if it was elsewhere, so a tab that no longer
        // exists is never left selected.
        if (scrollViewPager.getCurrentItem() != 0) {
            scrollViewPager.setCurrentItem(0, false);
            selectTab(0);
        }

        // The old listener is removed first because this method runs again on attribution and
        // repair events; without this, each rebuild would add another listener and repeat
        // selectTab and the ad on every page change.
        if (pageChangeListener != null) {
            scrollViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Each caller in this class passes a non-empty type, so the tab-change
                // interstitial depends only on its switch and on restoredFromState.
                if (!TextUtils.isEmpty(type)) {
                    if (generalSwitchService != null && generalSwitchService.isOpen_ChangeTab_Switch() && !restoredFromState) {
                        insertAdHelper.showAd(FrameHomeActivity.this, PrefsKeys.HOME_TAB_INSERT, "home_tab_place");
                    }
                }
                // The selected page's fragment is told it was selected, whichever of the two
                // BaseFragment bases it extends; fragments of other types are not notified.
                Fragment pagerAdapterItem = fragmentPagerAdapter.getItem(position);
                if (pagerAdapterItem instanceof BaseFragment) {
                    ((BaseFragment) pagerAdapterItem).onTabSelected();
                } else if (pagerAdapterItem instanceof com.dranemex.basemvvmlibrary.BaseFragment){
                    ((com.dranemex.basemvvmlibrary.BaseFragment) pagerAdapterItem).onTabSelected();
                }
            }
        };
        scrollViewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * The guide is shown while "first_guide_quadazo_key" is true, which is the default. Only
     * the two taps below write it false, so if neither happens the guide returns on the next
     * launch. The IntBox sent with the tag is 1 for the recovery tap and 2 for close.
     */
    private void showGuideForQuadaZo() {
        // The guide needs its switch on and AppUtils.isHaveRestoreFuncApp() true, and its views
        // are looked up only in that case.
        if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Guide() && AppUtils.isHaveRestoreFuncApp()) {
            boolean isFirstLogin = PrefsUtil.getInstance().getBoolean("first_guide_quadazo_key", true);
            if (isFirstLogin) {
                //展示引导页,并将展示状态存在本地,确保仅展示一次
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_show");
                guidePicLayout = findViewById(R.id.guide_for_pic_rlyt);
                guidePicLayout.setVisibility(View.VISIBLE);
                // The overlay is routed to onClick, which has no branch for its id, so a tap on it
                // does nothing but is still consumed by the overlay.
                guidePicLayout.setOnClickListener(this);
                guideCloseImage = findViewById(R.id.guide_close_img);
                guideCloseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_close_click");
                        PrefsUtil.getInstance().putBoolean("first_guide_quadazo_key", false);
                        guidePicLayout.setVisibility(View.GONE);
                        EventBusManager.getInstance().post(new IntBox(2), "guide_for_restore_pic");
                    }
                });
                guidePicImage = findViewById(R.id.guide_pic_img);
                guidePicImage.setOnClickListener(view -> {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_Recovery_click");
                    guidePicLayout.setVisibility(View.GONE);
                    PrefsUtil.getInstance().putBoolean("first_guide_quadazo_key", false);
                    EventBusManager.getInstance().post(new IntBox(1), "guide_for_restore_pic");
                });
            }
        }

    }

    /**
     * The ShortcutManager is fetched by class and handed to ScanShortcutHelper; initData calls
     * this only for PACKAGE_FOR_DOCMANAGER.
     */
    private void addShortcuts() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        new ScanShortcutHelper().createIfMissing(this, shortcutManager);
    }

    /**
     * Delivered on the main thread for tag attrchannel_success_msg; only the attrChannelSuccess
     * value triggers a tab rebuild.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "attrchannel_success_msg")
    public void AttrChannelSuccessMessageEvent(AttrChannelMessage attrChannelMessage) {
        if (attrChannelMessage!=null){
            if (AttrChannelMessage.attrChannelSuccess.equals(attrChannelMessage.value)){
                updateTabLayout("from_attrchanel_success");
            }
        }
    }

    /**
     * A repairSuccess result rebuilds the tabs, so hasHdRepairAccess and the tab count are
     * evaluated again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairResultBox repairResultBox) {
        if (repairResultBox != null) {
            if (RepairResultBox.repairSuccess.equals(repairResultBox.value)) {
                updateTabLayout("from_hd_payback");
            }
        }
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "my_document_select_status")
    public void onMyDocumentSelectStatusEvent(MyDocumentSelectMessage message) {
        app.log.Logger2.tag(Logger.zhp).log("MyDocumentSelectStatusEvent---" + message);
        throw null;
    }

    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "create_pdf_to_word_task_status")
    public void onCreatePdfToWordTaskSuccess(CreatePdfToWordMessage message) {
        app.log.Logger2.tag(Logger.zhp).log("CreatePdfToWordTaskSuccessEvent---" + message);
        // A finished PDF to Word task returns the user to tab 0 without animation.
        scrollViewPager.setCurrentItem(0, false);
        selectTab(0);
    }

    /**
     * 处理拉起退出弹窗的情况。获取到退出到首页的消息，展示退出插屏广告
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN, tag = "interstitial_to_home_message")
    public void onToBackHomeEvent(IntBox intBox) {
        // The IntBox value is not read. The function-back and home-insert switches must both be
        // on, vipInfoService.isAdVip() must return true and the state must not be restored; the ad
        // then shows after 200 ms with no transition animation.
        if (generalSwitchService != null && generalSwitchService.isOpen_FunctionBack_Switch() && !restoredFromState) {
            //判断回到首页插屏开关是否打开，并且判断是否是会员，是会员就打开
            if (generalSwitchService != null && generalSwitchService.isOpen_Home_Insert_Ad() && vipInfoService != null && vipInfoService.isAdVip()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        insertAdHelper.showAd(FrameHomeActivity.this, PrefsKeys.BACK_HOME_INSERT, "other_place_backhome");
                        overridePendingTransition(0, 0);
                    }
                }, 200);
            }
        }
    }


    /**
     * Sends a function report for this page. The VIP code is "1" when isVip("normal_func") holds,
     * otherwise "2" when isOverdueVip() holds, otherwise "0", which is also the result when the
     * service is null. Each request bean in this class passes through
     * HttpCommonDataUtil.getHttpCommentBean before it is sent.
     */
    private void reportHomeFunction(String behaviorType, String pageFunction, String pageScene) {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunction);
        info.setPageScene(pageScene);
        info.setUserVip(
                vipInfoService != null && vipInfoService.isVip("normal_func") ? "1" :
                        vipInfoService != null && vipInfoService.isOverdueVip() ? "2" : "0"

        );
        info.setBehavior(behaviorType);
        info.setPageCode("FrameHomeActivity");
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }


    /**
     * Listener currently attached to the pager, kept so updateTabLayout can remove it before
     * adding its replacement.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Shows the interstitial ads for the tab-change, back-home and home placements.
     */
    private AdShower insertAdHelper;
    /**
     * Last VIP info read in showVipPopup; it keeps its previous value when vipInfoService is null.
     */
    private VipInfo cachedVipInfo;

    /**
     * Chooses between a VIP purchase page, a coupon fetch and the home interstitial. With an
     * expiry time, a popup is considered when at most one day is left; without one, the popup
     * switch value "pay" or "coupon" picks the flow, and any other value goes to the ad.
     * showInsertAd is inverted before it reaches showInsertAdOrPopup, so true selects
     * HOME_INSERT_FIRST.
     */
    public void showVipPopup(boolean showInsertAd) {
        String vipSwitchType = generalSwitchService.isOpen_Home_VipPop();
        if (vipInfoService != null) {
            cachedVipInfo = vipInfoService.getVipInfo();
        }
        if (cachedVipInfo != null) {
            String vipExpireTime = cachedVipInfo.getExpireTime();
            if (vipExpireTime != null) {
                long millis = DateUtil.getStringToDate(vipExpireTime, "yyyy-MM-dd HH:mm:ss");
                int dayNum = DateUtil.getDayNum(millis);
                // Example: dayNum 1 opens the page with FUNCTION_JJGQWL, dayNum 0 or below uses
                // FUNCTION_GQWL, and 2 or more goes to the ad path.
                if (dayNum <= 1) {
                    // The page opens only when DateUtil.isTodayDay is true for the stored
                    // vipUpdateTime and the network is up, and the current time is then stored.
                    // With no network, nothing is shown, not even the ad.
                    boolean isSilenceDay = DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0L));
                    if (isSilenceDay) {
                        if (NetWorkUtils.hasNetWork()) {
                            String pageFunction = dayNum <= 0 ? "FUNCTION_GQWL" : "FUNCTION_JJGQWL";
                            ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                                    .withString("vipUpdateTimeNum", dayNum + "")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", pageFunction)
                                    .withString("toType", "vip_pop_comefrome_vip_message")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(this);
                            long currentTimeMillis = System.currentTimeMillis();
                            PrefsUtil.getInstance().putLong("vipUpdateTime", currentTimeMillis);
                        }
                    } else {
                        showInsertAdOrPopup(!showInsertAd);
                    }
                } else {
                    showInsertAdOrPopup(!showInsertAd);
                }
            } else {
                if (vipSwitchType.equals("pay")) {
                    // Same gate as the expiry path: the stored vipUpdateTime must be judged today
                    // by DateUtil and the network must be up; the page then opens with
                    // HOME_ENTER_POPUP and the time is recorded.
                    boolean isSilenceDay = DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0L));
                    if (isSilenceDay) {
                        if (NetWorkUtils.hasNetWork()) {
                            ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", "HOME_ENTER_POPUP")
                                    .withString("toType", "vip_pop_comefrome_home_pay")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(this);
                            long currentTimeMillis = System.currentTimeMillis();
                            PrefsUtil.getInstance().putLong("vipUpdateTime", currentTimeMillis);
                        }
                    } else {
                        showInsertAdOrPopup(!showInsertAd);
                    }
                } else if (vipSwitchType.equals("coupon")) {
                    // The coupon flow uses the same DateUtil.isTodayDay gate; when it fails, the
                    // ad path follows.
                    boolean todayDay = DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0L));
                    if (todayDay) {
                        // A coupon counts as held when both its expiry time and its price are
                        // stored. For example, an expiry 60000 ms after now leaves a positive
                        // remainder and nothing is fetched, while an expiry already past calls
                        // fetchCouponAndNavigate.
                        Long couponFailureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
                        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);

                        //判断存储领取的时间戳是否为0，并且存储的couponPrice是否为空。来判断是否是第一次领取优惠券
                        if (couponFailureTime != 0 && couponPrice != null) {
                            Long aLong = Long.valueOf(couponFailureTime - System.currentTimeMillis());
                            if (aLong > 0) {
                                //优惠券尚未失效，不重新获取

                            } else {
                                //重新获取优惠券
                                if (NetWorkUtils.hasNetWork()) {
                                    VipCouponManager
                                            .getInstance()
                                            .fetchCouponAndNavigate(
                                                    false,
                                                    "FUNCTION_HOME_COUPON_POPUP",
                                                    "FUNCTIONINFOTYPE_PREFERETIA",
                                                    "vip_pop_comefrome_home_pay",
                                                    "close_vip_dialog_from_home_enter_pay_code"
                                            );
                                }
                            }

                        } else {
                            //第一次进入界面，领取优惠券
                            if (NetWorkUtils.hasNetWork()) {
                                VipCouponManager
                                        .getInstance()
                                        .fetchCouponAndNavigate(
                                                false,
                                                "FUNCTION_HOME_COUPON_POPUP",
                                                "FUNCTIONINFOTYPE_PREFERETIA",
                                                "vip_pop_comefrome_home_pay",
                                                "close_vip_dialog_from_home_enter_pay_code"
                                        );
                            }
                        }

                    } else {
                        showInsertAdOrPopup(!showInsertAd);
                    }
                } else {
                    showInsertAdOrPopup(!showInsertAd);
                }
            }
            // Analytics only: VIP status "1" sends home_vip_show and any other status sends
            // home_show; when no VIP info is cached, the outer else sends home_show.
            if (cachedVipInfo != null) {
                if (cachedVipInfo.getVipStatus().equals("1")) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_show");
                } else if (cachedVipInfo.getVipStatus().equals("2")) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                }
            }
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }
    }

    /**
     * Requests the switch set for the current package type through the presenter. On load, the
     * bean is cached under key_switch_info and its expand value becomes the attribution channel if
     * none is saved. With showInsertAd false (the initData path) it then asks for normal VIP info;
     * with true (the delayed retry) it goes straight to the home interstitial.
     */
    private void fetchCommonSwitch(boolean showInsertAd) {
        String attrChannel = AppUtils.getAttrChannel();
        app.log.Logger2.tag("mylifecycle").log("FrameHomeActivity  fetchCommonSwitch getAttrChannel  : " + attrChannel);
        SwitchBean switchBean = SwitchBeanFactory.create(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        mPresenter.updateSwitchData(switchBean, new FrameHomePresenter.SwitchUpdateListener() {
            @Override
            public void onSwitchLoaded(GeneralSwitchBean bean) {
                PrefsUtil.getInstance().putObject("key_switch_info", bean);
                if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                    if (bean.getExpand() != null) {
                        AppUtils.saveAttrChannel(bean.getExpand());
                    }
                }
                if (showInsertAd) {
                    showInsertAdOrPopup(true);
                } else {
                    ((FrameHomePresenter) mPresenter).requestNormalVipInfo(true);
                }
            }
        });
    }

    /**
     * One-shot flags: insertAdShown blocks a second home interstitial in this activity, and
     * switchFetched limits the delayed switch refetch to one run.
     */
    private boolean insertAdShown = false;
    private boolean switchFetched = false;

    /**
     * Trace: if the ad switch is off on the first call, a refetch is scheduled 2000 ms later; when
     * it loads, this runs again with single true, and if the ad is still off no further retry
     * follows. switchFetched is set only when the delayed call runs, so two calls within those
     * 2000 ms both schedule a refetch. single picks HOME_INSERT_SECOND, and false picks
     * HOME_INSERT_FIRST.
     */
    private void showInsertAdOrPopup(boolean single) {
        if (generalSwitchService != null && generalSwitchService.isOpen_Home_Single_insert_Ad() && !insertAdShown && !restoredFromState) {
            insertAdShown = true;
            String s = AppUtils.getAttrChannel();
            app.log.Logger2.tag("mylifecycle").log("FrameHomeActivity  showSingleInsertAd  channelId : " + s);
            insertAdHelper.showAd(this, single ? PrefsKeys.HOME_INSERT_SECOND : PrefsKeys.HOME_INSERT_FIRST, "home_insert_place");
        }else {
            if (!switchFetched) {
                new Handler().postDelayed(() -> fetchSwitchAfterDelay(), 2000);
            }
        }
    }

    private void fetchSwitchAfterDelay() {
        switchFetched = true;
        fetchCommonSwitch(true);
    }

    /**
     * Loads the Lottie JSON from assets, with its images taken from the images/ asset folder, and
     * starts it; called only when the view is visible.
     */
    private void playAiAnimation() {
        pdfAiAnimView.setImageAssetsFolder("images/");
        pdfAiAnimView.setAnimation("document_ai_assist_anim.json");
        pdfAiAnimView.playAnimation();
    }

    /**
     * Background timers for launch reporting; onDestroy cancels both.
     */
    private Timer activationReportTimer;
    private Timer firstGotoTimer;

    /**
     * Reports activation once on every call, then schedules retries while key_reportActivation is
     * still false, and a one-time VIP check while key_isfirst_goto is false.
     */
    private void initFirstLaunchReports() {
        //上传激活
        PayCommentBean commentBean242 = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean242);
        mPresenter.reportActivation(commentBean242);

        if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
            scheduleActivationReport();
        }

        if (!PrefsUtil.getInstance().getBoolean("key_isfirst_goto", false)) {
            scheduleGotoCheck();
        }
    }

    /**
     * Runs first after 5000 ms and then every 10000 ms, on the Timer's background thread. The
     * retry counter lives in preferences, so it spans launches: starting from 0, reports go out at
     * 5 s and 15 s, the count reaches 2, and the run at 25 s cancels the timer. A stored true for
     * key_reportActivation also cancels it.
     */
    private void scheduleActivationReport() {
        activationReportTimer = new Timer();
        activationReportTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int REPORTACTIVATION_NUM = PrefsUtil.getInstance().getInt("key_reportActivation_num", 0);
                boolean reportActivation = PrefsUtil.getInstance().getBoolean("key_reportActivation", false);
                app.log.Logger2.tag("hbq123").info("=KEY_REPORTACTIVATIONr==" + reportActivation);
                if (REPORTACTIVATION_NUM < 2) {
                    if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
                        app.log.Logger2.tag("hbq123").info("false");
                        PrefsUtil.getInstance().putInt("key_reportActivation_num", ++REPORTACTIVATION_NUM);
                        PayCommentBean commentBean262 = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(commentBean262);
                        if (mPresenter != null) {
                            mPresenter.reportActivation(commentBean262);
                        }
                    } else {
                        app.log.Logger2.tag("hbq123").info("true");
                        activationReportTimer.cancel();
                    }
                } else {
                    app.log.Logger2.tag("hbq123").info("KEY_REPORTACTIVATION_NUM >= 2");
                    activationReportTimer.cancel();
                }
            }
        }, 5000, 10000);
    }

    /**
     * Runs once, 5000 ms later, on a background thread. It asks for normal VIP info when the
     * cached key_normal_vip_info has no attribution channel, then sets key_isfirst_goto whether or
     * not the request was made, so later launches skip the check.
     */
    private void scheduleGotoCheck() {
        firstGotoTimer = new Timer();
        firstGotoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                VipInfoList.VipInfoListBean vipInfoBean = PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
                String attrChannel = vipInfoBean != null && vipInfoBean.getAttrChannel() != null ? vipInfoBean.getAttrChannel() : null;
                boolean attrisEmpty = TextUtils.isEmpty(attrChannel);
                if (attrisEmpty) {
                    ((FrameHomePresenter) mPresenter).requestNormalVipInfo(false);
                }
                PrefsUtil.getInstance().putBoolean("key_isfirst_goto", true);
            }
        }, 5000);
    }

    /**
     * Only the length of the clipboard is logged, not its text. The dialog appears when the text
     * contains AppUtils.REQUEST_EXCHANGE_CODE, and the check runs on every resume for
     * PACKAGE_FOR_DOCMANAGER.
     */
    private void checkClipboardExchangeCode() {
        String clipContent = AppUtils.getCopyText(this);
        app.log.Logger2.tag("wocao").error("FrameHomeActivity  clipContentDialog clipContent length : " + (clipContent == null ? 0 : clipContent.length()));
        if (!TextUtils.isEmpty(clipContent)) {
            if (clipContent.contains(AppUtils.REQUEST_EXCHANGE_CODE)) {
                ExchangeCodeDialog dialog = new ExchangeCodeDialog(this);
                dialog.setOnConfirmListener(FrameHomeActivity.this::onExchangeDialogConfirm);
                dialog.show();
            }
        }
    }

    /**
     * The code sent for exchange is the AppUtils.REQUEST_EXCHANGE_CODE constant, not the clipboard
     * text, and the clipboard is cleared whichever way the dialog answers.
     */
    private void onExchangeDialogConfirm(boolean confirmed) {
        if (confirmed) {
            exchangeVipCode(AppUtils.REQUEST_EXCHANGE_CODE);
        }
        AppUtils.clearClipboard(this);
    }

    /**
     * A successful exchange triggers a fresh VIP info query; a failed exchange only shows a toast.
     */
    private void exchangeVipCode(String exchangeCode) {
        ExchangeCodeBean exchangeCodeBean = new ExchangeCodeBean();
        exchangeCodeBean.setExchangeCode(exchangeCode);
        HttpCommonDataUtil.getHttpCommentBean(exchangeCodeBean);
        VipPayController.getInstance().requestExchangeCode(
                FrameHomeActivity.this,
                exchangeCodeBean,
                new VipInfoCallback() {
                    @Override
                    public void updateFail() {
                        ToastUtils.showShort("获取免费会员失败");
                    }

                    @Override
                    public void updateSuccess(VipInfoList vipInfoList) {
                        checkVipAfterExchange();
                    }
                });
    }

    /**
     * Success here means vipInfoService reports VIP for scan_ocr and the response carries data;
     * the success page then receives its vipTime and the method returns. Any other outcome,
     * including a failed request, shows the same failure toast.
     */
    private void checkVipAfterExchange() {
        //查询会员信息
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        VipPayController.getInstance().requestVipInfo(
                FrameHomeActivity.this,
                commentBean,
                new VipInfoCallback() {
                    @Override
                    public void updateSuccess(VipInfoList vipInfoList) {
                        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
                            if (vipInfoList != null && vipInfoList.getData() != null) {
                                ARouter.getInstance().build("/vip/EasypayVipNormalSuccessActivity")
                                        .withString("vipTime", vipInfoList.getData().getVipTime())
                                        .navigation(FrameHomeActivity.this);
                                return;
                            }
                        }
                        ToastUtils.showShort("获取免费会员失败");
                    }

                    @Override
                    public void updateFail() {
                        ToastUtils.showShort("获取免费会员失败");
                    }
                });
    }

    /**
     * Loads the promoted package's ad only when the self-ad tab is enabled, then writes its title
     * on the tab where updateTabLayout put the product icon. That is index 3 for
     * PACKAGE_FOR_SCANMASTER with HD access, index 2 for other types with HD access or for
     * PACKAGE_FOR_SCANMASTER without it, and index 1 otherwise.
     */
    private void loadSelfAdTab() {
        if (isSelfAdTabEnabled()) {
            AdLoader adLoader = new AdLoader();
            adLoader.loadAd(adLoader.buildRequest(adLoader.createAdInfo(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new AdLoadCallback() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    int pkgType = AppUtils.getCurrentPackageType();
                    if (hasHdRepairAccess()) {
                        // 自有推广入口开关与高清修复入口开关同时打开时，广告入口名称放到后一个tab
                        if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                            fourthButtonLabel.setText(adInfo.getTitle());
                        } else {
                            thirdButtonLabel.setText(adInfo.getTitle());
                        }
                    } else {
                        if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                            thirdButtonLabel.setText(adInfo.getTitle());
                        } else {
                            secondButtonLabel.setText(adInfo.getTitle());
                        }
                    }
                }
            });
        }
    }

}

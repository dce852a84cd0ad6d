/*
 * Shows a routed page that promotes another app. An ad loaded for a package named by switchService
 * fills the header title, text, icon and jump button, and the button opens that package's market
 * page. initView must run first, because initData looks up every view through rootView. initData
 * then injects switchService, starts the ad load and creates adHelper, which onResume and onPause
 * expect to exist. animationPath and packageName are set only in the ad callback; until it runs,
 * the package and animation steps treat them as empty and skip.
 */
package com.garmedex.frame.app.mvp.ui.fragment;


import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

import adload.AdLoader;

import adcallback.AdLoadCallback;

import app.log.Logger2;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;

@Route(path = "/frame/AppInstallFragment")
public class AppInstallFragment extends BaseFragment {
    private View rootView;//根View

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    private TextView appTitle, appContent, jumpButton;
    private ImageView headImage;
    private String animationPath;
    private LottieAnimationView animationView;
    private String packageName;
    //心跳动画
    private HeartBeatAnimation adHelper;

    /**
     * Applies the status bar styling: keeps content clear of system windows, sets a fixed bar
     * colour and requests dark status bar icons. Called from both onTabSelected and onResume.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public void onTabSelected() {
        super.onTabSelected();
        initImmersionBar();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        jumpButton = rootView.findViewById(R.id.jump_button);


        appTitle = rootView.findViewById(R.id.app_head_title);

        appContent = rootView.findViewById(R.id.app_head_content);

        headImage = rootView.findViewById(R.id.app_head_image);
        // Injection has to happen before switchService is read just below; without it the field
        // stays null and no ad is requested.
        ARouter.getInstance().inject(this);

        // isShow_Tab_SelfAd_Pkg supplies the package string passed to createAdInfo. A null service
        // or an empty string skips the ad load and leaves the views as inflated.
        if (switchService != null && !TextUtils.isEmpty(switchService.isShow_Tab_SelfAd_Pkg())) {
            AdLoader apLoader = new AdLoader();
            apLoader.loadAd(apLoader.buildRequest(apLoader.createAdInfo(switchService.isShow_Tab_SelfAd_Pkg())), new AdLoadCallback() {
                @Override
                public void onAdLoaded(AdInfo adData) {
                    // These two fields are the only state the callback shares with the click
                    // handler and the animation code.
                    animationPath = adData.getAnimationPath();
                    Logger2.tag("qj123").log("AppInstallFragment " + " adShowSelfData " + "  : " + animationPath);
                    packageName = adData.getPackageName();
                    jumpButton.setText(adData.getButtonText());
                    jumpButton.setTextColor(jumpButton.getContext().getResources().getColorStateList(adData.getButtonTextColor()));
                    jumpButton.setBackground(adData.getButtonBackground());
                    appTitle.setText(adData.getHeadTitle());
                    appContent.setText(adData.getHeadContent());
                    headImage.setImageDrawable(adData.getIcon());
                }
            });
        }

        adHelper = new HeartBeatAnimation();
        animationView = rootView.findViewById(R.id.app_content_anim);

        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This event is sent on every click, even before any ad has set packageName.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_goto_clean_click");
                // One specific package name also passes AppUtils.PDF_FREE_USE_VIP_KEY to
                // AppUtils.copyText and shows a short toast before the market step below.
                if ("com.mgmobile.docmanager".equals(packageName)) {
                    AppUtils.copyText(getActivity(), AppUtils.PDF_FREE_USE_VIP_KEY);
                    ToastUtils.showShort("已获取赠送机会");
                }
                if (!TextUtils.isEmpty(packageName)) {
                    // For a known package, the code counts the click with the package as its type,
                    // opens the market for it, and then reports the event with whether the package
                    // is already installed.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", packageName);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "diversion_tab_button_click", map);
                    AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), packageName);
                    FunctionReportUtils.getInstance().reportInfusionInfo("table", "separate_page", packageName, AppUtils.isAppInstalled(CommonApplication.getAppContext(), packageName));

                }
            }
        });

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each time the animation ends, it is played again through LottieAnimHelper with
                // the same path; before the ad callback sets a path, nothing is replayed.
                if (!TextUtils.isEmpty(animationPath)) {
                    LottieAnimHelper.play(getActivity(), animationView, animationPath);
                }


                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Pauses the Lottie animation and stops the heart beat on the button while the page is paused;
     * onResume restarts both.
     */
    @Override
    public void onPause() {
        if (!TextUtils.isEmpty(animationPath)) {
            LottieAnimHelper.pause(getActivity(), animationView, animationPath);
        }
        adHelper.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        //控制沉浸栏-start
        initImmersionBar();
        //控制沉浸栏-end
        if (!TextUtils.isEmpty(animationPath)) {
            LottieAnimHelper.play(getActivity(), animationView, animationPath);
        }
        // adHelper is created in initData, so this assumes initData has already run.
        adHelper.start(jumpButton);
        super.onResume();
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            // A null activity returns early; since this is the last step, only the fullscreen
            // layout flags are skipped.
            if (getActivity() == null) {
                return;
            }
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_app_install, container, false);
        return rootView;
    }

    /**
     * Left empty: this fragment builds no component, and its one injected field comes through
     * ARouter in initData.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

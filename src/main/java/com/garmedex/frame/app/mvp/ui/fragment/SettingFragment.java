/*
 * Settings screen fragment that inflates the settings layout and fills its autowired switchService
 * through ARouter. That service's switches decide which rows show: the self-promotion ad row or
 * the online-service row, plus the subscription and order entries. One onClick handles every row
 * and opens activities, web pages whose URLs come from string resources, the app market or an
 * ARouter route. initData asks the presenter for agreement info and for orders. The agreement
 * result is cached in userAgreeInfo and handed to the subscription page. returningFromSubscription
 * makes the next onResume re-query once after that page closes.
 */
package com.garmedex.frame.app.mvp.ui.fragment;


import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonres.widget.CommonToolbar;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.AppOrderInfoVo;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeVo;
import com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvp.ui.activity.OrderManageActivity;
import com.garmedex.frame.app.mvp.ui.activity.SubscriptionManageActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import app.frame.di.DaggerSettingComponent;

import app.log.Logger2;

import java.util.List;

import contract.OrderManageView;

import adload.AdLoader;

import adcallback.AdLoadCallback;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/frame/SettingFragment")
public class SettingFragment extends BaseFragment<SettingFragmentPresenter> implements View.OnClickListener, OrderManageView {
    // 权限设置项
    private RelativeLayout permissionsItem;
    private RelativeLayout otherItem;
    private RelativeLayout privacyItem;
    private RelativeLayout personalInfoItem;
    private RelativeLayout aboutItem;
    private RelativeLayout abstractItem;
    private RelativeLayout onlineServiceItem;
    private CommonToolbar toolbar;
    private RelativeLayout adLayout;
    private ImageView adImage;
    private TextView adTitle;
    private TextView adContent;
    /**
     * Package name of the loaded ad. It stays null until onAdLoaded fills it, so a click on the ad
     * row does nothing before then.
     */
    private String adPackage;
    /**
     * Read from the "comeFrom" argument in initView and used only to show or hide the toolbar back
     * icon. It stays false when the fragment has no arguments.
     */
    private boolean comeFrom;
    
    // 签约相关
    /**
     * 订阅入口
     */
    private RelativeLayout subscribeItem;
    
    /**
     * 订单入口
     */
    private RelativeLayout orderItem;
    
    /**
     * 用户签约信息
     */
    private AppUserAgreeVo userAgreeInfo;
    
    /**
     * 标记是否从订阅管理页面返回
     * 用于在onResume时判断是否需要刷新签约信息
     */
    private boolean returningFromSubscription = false;
    
    /**
     * 查询用户签约信息
     *
     * @param isFromResume 是否来自onResume调用
     */
    private void queryUserAgreement(boolean isFromResume) {
        // With no presenter the query is skipped and userAgreeInfo keeps whatever value it had.
        if (mPresenter == null) return;
        
        // Both callbacks overwrite userAgreeInfo. Success stores the returned value or null, and
        // failure clears it, so a failed refresh never leaves old info to pass to the subscription
        // page.
        mPresenter.findUserAgreeInList(new SettingFragmentPresenter.UserAgreeCallback() {
            @Override
            public void onSuccess(AppUserAgreeVo userAgreeVo) {
                if (userAgreeVo != null) {
                    Logger2.tag("SettingFragment").log("用户签约信息查询成功: " + userAgreeVo.toString());
                    userAgreeInfo = userAgreeVo;
                    logSubscriptionStatus(userAgreeVo);
                } else {
                    Logger2.tag("SettingFragment").info("用户签约信息为空");
                    userAgreeInfo = null;
                }
            }
            
            @Override
            public void onError(String errorMessage) {
                Logger2.tag("SettingFragment").error("用户签约信息查询失败: " + errorMessage);
                userAgreeInfo = null;
            }
        });
    }
    
    /**
     * 打开订单管理页面
     */
    private void openOrderManage() {
        Intent intent = new Intent(getContext(), OrderManageActivity.class);
        startActivity(intent);
        Logger2.tag("SettingFragment").log("跳转到订单管理页面");
    }

    
    /**
     * 打开签约展示页面
     */
    private void openSubscriptionManage() {
        Intent intent = new Intent(getContext(), SubscriptionManageActivity.class);
        // 传递签约信息（可能为null）
        intent.putExtra("userAgreeInfo", userAgreeInfo);
        // 标记从订阅管理页面返回
        returningFromSubscription = true;
        // The flag is set before startActivity, so the first onResume after this page closes
        // re-queries the agreement.
        startActivity(intent);
        
        if (userAgreeInfo != null) {
            Logger2.tag("SettingFragment").log("跳转到签约展示页面，签约信息: " + userAgreeInfo.toString());
        }
    }
    
    /**
     * 记录签约状态日志
     */
    private void logSubscriptionStatus(AppUserAgreeVo userAgreeVo) {
        // getIsUnsubscribe returns a reference type, so null logs nothing. 0 logs the product as
        // still subscribed, and any other value, e.g. 1, logs the unsubscribe time.
        if (userAgreeVo.getIsUnsubscribe() != null) {
            if (userAgreeVo.getIsUnsubscribe() == 0) {
                Logger2.tag("SettingFragment").log("用户未取消订阅，产品: " + userAgreeVo.getProductName());
            } else {
                Logger2.tag("SettingFragment").log("用户已取消订阅，取消时间: " + userAgreeVo.getUnsubscribeTime());
            }
        }
    }
    
    /**
     * 刷新订单入口显示
     */
    private void refreshOrderEntry() {
        // Runs only once a presenter exists and passes 1 and 10 to queryOrderList. Both callbacks
        // touch orderItem, so initView must have bound it before a result arrives.
        if (mPresenter != null) {
            mPresenter.queryOrderList(1, 10, new SettingFragmentPresenter.OrderListCallback() {
                @Override
                public void onSuccess(List<AppOrderInfoVo> orderList, long totalCount) {
                    // 根据GeneralSwitchService中的isOpen_Order_Manager_Func开关和订单数量决定是否显示订单入口
                    boolean shouldShowOrder = switchService != null && switchService.isOpen_Order_Manager_Func() && orderList.size() > 0;
                    // Narrows the visibility initView set from the switch alone, because the row
                    // now also needs at least one order. For example, with the switch on and an
                    // empty list the row is hidden.
                    orderItem.setVisibility(shouldShowOrder ? View.VISIBLE : View.GONE);
                }
                
                @Override
                public void onError(String errorMessage) {
                    // 错误时隐藏订单入口
                    orderItem.setVisibility(View.GONE);
                }
            });
        }
    }
    
    /**
     * The ARouter syringe assigns this field by path during the inject call in initView. It is
     * package-private so the syringe can write it, and it is null until that call runs.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    /**
     * putBoolean takes a primitive, so passing a null Boolean throws while unboxing.
     */
    public static SettingFragment newInstance(Boolean comeFrom) {
        SettingFragment settingFragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("comeFrom", comeFrom);
        settingFragment.setArguments(bundle);
        return settingFragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_fragment_setting, container, false);

        // Without arguments, e.g. when the fragment is built without newInstance, comeFrom stays
        // false and the back icon is hidden.
        if (getArguments() != null) {
            comeFrom = getArguments().getBoolean("comeFrom");
        }
        // Must come before every switchService check below, since this call is what assigns the
        // field.
        ARouter.getInstance().inject(this);
        onlineServiceItem = view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceItem.setOnClickListener(this);
        adLayout = view.findViewById(R.id.frame_setting_ad);
        adImage = view.findViewById(R.id.frame_setting_ad_left_img);
        adTitle = view.findViewById(R.id.frame_setting_ad_title);
        adContent = view.findViewById(R.id.frame_setting_ad_content);
        adLayout.setOnClickListener(this);
        // The ad row and the online-service row are alternatives. When the self-ad switch is on
        // with a non-empty package, only the ad is loaded and the online-service row is never made
        // visible here.
        if (switchService != null && switchService.isOpen_Func_Item_SelfAd() && !TextUtils.isEmpty(switchService.isShow_FuncItem_SelfAd_Pkg())) {
            AdLoader adLoader = new AdLoader();
            // Chain is createAdInfo, then buildRequest, then loadAd. The ad row keeps its layout
            // state until a callback delivers an ad with a non-empty name.
            adLoader.loadAd(adLoader.buildRequest(adLoader.createAdInfo(switchService.isShow_FuncItem_SelfAd_Pkg())), new AdLoadCallback() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    // An ad with an empty name is ignored, leaving the row untouched and adPackage
                    // null.
                    if (TextUtils.isEmpty(adInfo.getName())) {
                        return;
                    }
                    adLayout.setVisibility(View.VISIBLE);
                    adPackage = adInfo.getPackageName();
                    adTitle.setText(adInfo.getTitle());
                    adContent.setText(adInfo.getContent());
                    adImage.setBackground(adInfo.getIcon());
                }
            });
        } else {
            if (switchService != null && switchService.isOpen_Online_Customers()) {
                int currentPkgType = AppUtils.getCurrentPackageType();
                // The online-service row shows only for package types outside these four. On
                // PACKAGE_FOR_PICMONKEY, for example, it stays as laid out even with the switch
                // on.
                if (currentPkgType != AppUtils.PACKAGE_FOR_PIC
                        && currentPkgType != AppUtils.PACKAGE_FOR_PICMONKEY
                        && currentPkgType != AppUtils.PACKAGE_FOR_PICTOMATO
                        && currentPkgType != AppUtils.PACKAGE_FOR_PICLEMON) {
                    onlineServiceItem.setVisibility(View.VISIBLE);
                }
            }
        }
        toolbar = view.findViewById(R.id.common_toolbar);
        toolbar.setTitle(getResources().getString(R.string.frame_setting_setting));
        toolbar.setOnBackClickListener(this::closeActivity);
        // The back icon shows only when comeFrom is true, and pressing back finishes the host
        // activity through closeActivity.
        toolbar.setBackIconVisible(comeFrom);

        permissionsItem = view.findViewById(R.id.frame_setting_pre);
        otherItem = view.findViewById(R.id.frame_setting_other);
        privacyItem = view.findViewById(R.id.frame_setting_privacy);
        
        // 初始化订阅和订单入口
        subscribeItem = view.findViewById(R.id.frame_setting_subscribe);
        orderItem = view.findViewById(R.id.frame_setting_order);
        
        // 根据GeneralSwitchService中的isOpen_subscription_Manager_Func开关决定是否显示订阅入口
        boolean shouldShowSubscription = switchService != null && switchService.isOpen_subscription_Manager_Func();
        // Visibility is set once from the switch here and is not re-checked later in this class.
        subscribeItem.setVisibility(shouldShowSubscription ? View.VISIBLE : View.GONE);
        
        // 根据GeneralSwitchService中的isOpen_Order_Manager_Func开关来决定订单入口显示
        boolean shouldShowOrder = switchService != null && switchService.isOpen_Order_Manager_Func();
        // Initial state from the switch only; refreshOrderEntry later hides the row again if the
        // query fails or returns no orders.
        orderItem.setVisibility(shouldShowOrder ? View.VISIBLE : View.GONE);
        
        personalInfoItem = view.findViewById(R.id.frame_setting_personal_information);
        abstractItem = view.findViewById(R.id.frame_my_abstract);
        permissionsItem.setOnClickListener(this);
        otherItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);
        
        // 设置签约和订单入口点击监听
        subscribeItem.setOnClickListener(this);
        orderItem.setOnClickListener(this);
        
        personalInfoItem.setOnClickListener(this);
        abstractItem.setOnClickListener(this);
        aboutItem = view.findViewById(R.id.frame_my_about);
        aboutItem.setOnClickListener(this);

        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this fragment.
        // If mPresenter is still null afterwards, the agreement and order queries skip their work.
        DaggerSettingComponent.builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .injectSettingFragment(this);
    }

    /**
     * Initial load for this view: the agreement query is made first and the order-entry refresh
     * second.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 查询用户签约信息
        queryUserAgreement(false);
        
        // 刷新订单入口显示
        refreshOrderEntry();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_setting_ad) {
            // Clicks made before an ad has loaded find adPackage empty and do nothing.
            if (!TextUtils.isEmpty(adPackage)) {
                AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), adPackage);
            }
        } else if (id == R.id.frame_setting_pre) {
            Intent preSIntent = new Intent(getContext(), FramePermissionsSettingActivity.class);
            startActivity(preSIntent);
        } else if (id == R.id.frame_setting_subscribe) {
            // 点击签约说明
            openSubscriptionManage();
        } else if (id == R.id.frame_setting_order) {
            // 点击订单管理
            openOrderManage();
        } else if (id == R.id.frame_setting_other) {
            // Each web row follows one pattern: a URL from a string resource read via the
            // application context, passed as the "webView" extra with a "title" extra, plus
            // FLAG_ACTIVITY_NEW_TASK.
            String url = CommonApplication.getAppContext().getString(R.string.other_info_share_list_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_setting_other));
            startActivity(intent);

        } else if (id == R.id.frame_setting_privacy) {
            String url = CommonApplication.getAppContext().getString(R.string.user_privacy_policy_default_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent);

        } else if (id == R.id.frame_setting_personal_information) {//个人信息处理清单
            String url = CommonApplication.getAppContext().getString(R.string.personal_info_display_list_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_setting_personal_information));
            startActivity(intent);
        } else if (id == R.id.frame_my_abstract) {//设置摘要
            String url = CommonApplication.getAppContext().getString(R.string.mobile_abstract_agreement_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_my_abstract));
            startActivity(intent);
        } else if (id == R.id.frame_my_about) {
            Logger2.tag("dev").info("click about");
            Intent inte = new Intent(getContext(), FrameAboutActivity.class);
            startActivity(inte);
        } else if (id == R.id.frame_my_onlineservice) {//在线客服
            // Skips navigation when AppUtils.isFastClick returns true. Otherwise it opens the
            // route with type 1, using the host activity as context.
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", 1)
                    .navigation(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // 如果从订阅管理页面返回，刷新订阅信息
        if (returningFromSubscription) {
            Logger2.tag("SettingFragment").log("从订阅管理页面返回，开始刷新签约信息");
            queryUserAgreement(true);
            // The flag is cleared right after the query starts, so later resumes from other pages
            // do not re-query.
            returningFromSubscription = false;
        }
        
        int currentPkgType = AppUtils.getCurrentPackageType();
        // The status bar is reset to white with a dark font on every resume, after any re-query
        // has been started.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // For PACKAGE_FOR_MYMV only, the back icon is also tinted and the content is laid out
        // behind the status bar. This relies on getActivity() being non-null while resumed.
        if (currentPkgType == AppUtils.PACKAGE_FOR_MYMV) {
            toolbar.setBackIconTinted(true);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void closeActivity(View view) {
        // requireActivity throws if the fragment is not attached when back is pressed.
        requireActivity().finish();
    }

    @Override
    public Activity getHostActivity() {
        // Host activity for OrderManageView; returns null when the fragment is detached.
        return getActivity();
    }
}

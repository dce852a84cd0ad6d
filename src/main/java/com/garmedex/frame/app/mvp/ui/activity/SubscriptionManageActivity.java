/*
 * Shows the user's VIP subscription state and lets them buy a package or turn off auto-renewal.
 * initData injects services, reads an optional agreement record from the launching intent and
 * binds views. It then calls refreshMembership, which picks the member or non-member layout and
 * fetches the package list asynchronously to fill two package rows. Tapping a package opens a
 * payment bottom sheet whose choices are kept in fields (payType, selectedVipType,
 * automaticFeeFlag), so startPayment can run either at once or later from one of two EventBus
 * subscribers. Cancelling renewal goes through the presenter and re-renders from the updated
 * record one second later, while a successful payment re-queries the record instead.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.jess.arms.integration.EventBusManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonres.widget.CommonToolbar;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeVo;
import com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import pay.callback.PayCallback;
import pay.callback.VipPackageCallback;
import contract.OrderManageView;
import app.frame.di.DaggerSettingComponent;
import app.dialog.CommonAlertDialog;
import app.startup.BoolHolder;
import app.startup.IntBox;
import pay.vip.VipPayController;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 订阅管理页面
 */
@Route(path = "/frame/SubscriptionManageActivity")
public class  SubscriptionManageActivity extends BaseActivity<SettingFragmentPresenter> implements OrderManageView, View.OnClickListener {

    private static final String TAG = "SubscriptionManage";

    // UI组件
    private CommonToolbar titleBar;
    /**
     * Lottie loading overlay; it is set to null in onDestroy, so showLoading and hideLoading check
     * it and skip the animation after destruction.
     */
    private LottieAnimationView loadingView;
    
    // 会员信息区域
    private LinearLayout memberInfoLayout;
    private TextView memberTitle;
    private TextView memberStatus;
    private TextView memberStatusDesc;
    
    // 套餐价格区域
    private LinearLayout packageSection;
    /**
     * First row: shows the user's current plan when isShowingCurrentSubscription is true,
     * otherwise the first listed package.
     */
    private LinearLayout package1Layout;
    /**
     * Second row: shows the first listed package when a current plan occupies row one, otherwise
     * the second listed package.
     */
    private LinearLayout package2Layout;
    private LinearLayout moreOptionsLayout;
    private TextView package1Title;
    // 会员条款描述（第一个商品）
    private TextView package1Desc;
    private TextView package1Price;
    private TextView package2Title;
    private TextView package2Desc;
    private TextView package2Price;
    /**
     * Unsigned notice; hidden while the record is still auto-renewing (isUnsubscribe null or 0).
     */
    private TextView cancelDesc;
    /**
     * Reassigned each time showPaymentDialog inflates a dialog, so onPayClicked and the EventBus
     * handlers act on the checkbox of the most recent dialog; it stays null until the first dialog
     * is shown.
     */
    private CheckBox agreementCheckBox;
    
    // 数据
    private AppUserAgreeVo userAgreement;  // 用户协议信息
    /**
     * Agreement display mode read from GeneralSwitchService in initViews; "1" and "2" show the
     * consent checkbox in the payment dialog, other values hide it. The default "0" applies only
     * until initViews runs.
     */
    private String vipAgreementMode = "0";
    /**
     * Auto-renew flag of the package whose payment dialog was shown last; onPayClicked reads it to
     * send viptype 1 (flag "1") or 2 (anything else) to the agreement popup.
     */
    private String automaticFeeFlag = "0";

    /**
     * Filled by ARouter.inject in initData; initViews dereferences it, so injection has to come
     * first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Set to true by either EventBus subscriber and not reset in this class; once true,
     * onPayClicked skips the agreement popup when the checkbox is hidden.
     */
    private boolean agreementAccepted = false;//是否已同意会员协议
    /**
     * Page-side payment choice copied from the dialog: "1" for the Alipay row, "2" for the WeChat
     * row; startPayment swaps it into the opposite request code.
     */
    private String payType = "1";//默认为支付宝支付
    /**
     * Prefix for the buy button when the checkbox mode is off; applyMemberStatus switches it to
     * the renew wording for VIP records.
     */
    private String buttonText = "立即开通";
    /**
     * Package chosen in onPayClicked; startPayment refuses to run while it is null.
     */
    private VipTypeList.VipTypeListBean selectedVipType;  // 选中的套餐类型
    /**
     * Package list in server order, cleared and refilled on each successful load; a failed load
     * leaves it as it was. Index 0 and 1 feed the two rows and the click handlers.
     */
    private List<VipTypeList.VipTypeListBean> vipTypes = new ArrayList<>();  // 套餐数据列表

    
    // 状态
    private boolean isShowingCurrentSubscription = false;  // 是否显示当前签约套餐
    
    // Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    
    // 取消订阅结果
    private boolean cancelSuccess = false;
    /**
     * Outcome of the last cancel request, together with cancelSuccess; written by the presenter
     * callback and read one second later by onCancelSubscriptionResult through the handler post.
     */
    private String cancelErrorMessage = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subscription_manage;
    }


    /**
     * Order matters: ARouter injection must fill generalSwitchService before initViews reads it,
     * and views must be bound before refreshMembership writes to them. The "userAgreeInfo" extra
     * is optional; without it userAgreement stays null and the page starts in the non-member
     * state.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ARouter 注入
        ARouter.getInstance().inject(this);

        // 注册EventBus
        EventBusManager.getInstance().register(this);

        // 获取传入的用户协议信息
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("userAgreeInfo")) {
            userAgreement = (AppUserAgreeVo) intent.getSerializableExtra("userAgreeInfo");
        }

        // 初始化视图
        initViews();

        // 根据用户协议信息决定显示状态
        refreshMembership();
    }

    /**
     * Builds the Dagger component with the app component and this activity as the view, then
     * injects this activity through injectSubscriptionManage.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .injectSubscriptionManage(this);
    }

    /**
     * Shows the overlay and plays the "vip_loading.json" Lottie asset; each PayCallback method in
     * startPayment and onCancelSubscriptionResult call hideLoading to end it.
     */
    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            LottieAnimHelper.play(this, loadingView, "vip_loading.json");
        }
        app.log.Logger2.tag(TAG).log("显示加载状态");
    }

    /**
     * Pauses the animation rather than cancelling it; cancelAnimation is called in onDestroy.
     */
    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            LottieAnimHelper.pause(this, loadingView, "vip_loading.json");
        }
        app.log.Logger2.tag(TAG).log("隐藏加载状态");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Looks up the page views that the state methods later write to without null checks, so
        // this must run before refreshMembership.
        titleBar = findViewById(R.id.common_toolbar);
        loadingView = findViewById(R.id.loading);
        // The mode is read once here; every payment dialog opened later uses this value.
        vipAgreementMode = generalSwitchService.isOpen_Vip_Agreement();

        memberInfoLayout = findViewById(R.id.ll_member_info);
        memberTitle = findViewById(R.id.tv_member_title);
        memberStatus = findViewById(R.id.tv_member_status);
        memberStatusDesc = findViewById(R.id.tv_member_status_desc);
        
        packageSection = findViewById(R.id.ll_package_section);
        package1Layout = findViewById(R.id.ll_package_1);
        package2Layout = findViewById(R.id.ll_package_2);
        moreOptionsLayout = findViewById(R.id.ll_more_options);
        
        package1Title = findViewById(R.id.tv_package_1_title);
        package1Desc = findViewById(R.id.tv_package_1_desc);
        package1Price = findViewById(R.id.tv_package_1_price);
        
        package2Title = findViewById(R.id.tv_package_2_title);
        package2Desc = findViewById(R.id.tv_package_2_desc);
        package2Price = findViewById(R.id.tv_package_2_price);
        
        cancelDesc = findViewById(R.id.tv_cancel_desc);
        
        // 设置标题栏
        titleBar.setTitle("续费管理");
        titleBar.setOnBackClickListener(v -> finish());
        titleBar.setBackIconVisible(true);
        titleBar.setTitleColor(getResources().getColor(R.color.public_color_ceb392));
        titleBar.setBackIconColor(getResources().getColor(R.color.public_color_ceb392));
        titleBar.setToolbarBackgroundColor(getResources().getColor(R.color.public_color_343442));

        // 设置点击事件
        moreOptionsLayout.setOnClickListener(this);
        // Registering listeners makes these views clickable; setPackage1Clickable later overrides
        // clickability of package1Layout and package1Desc, so it must run after this, which the
        // call order in initData ensures.
        package1Layout.setOnClickListener(this);
        package2Layout.setOnClickListener(this);
        package1Desc.setOnClickListener(this);    

    }

    /**
     * 根据用户协议信息，更新页面
     */
    private void refreshMembership() {
        // Member layout when vip is 1 or isUnsubscribe is anything but 1. For example, vip 0 with
        // isUnsubscribe 0 still takes the member path and shows the expired status, while vip 0
        // with isUnsubscribe 1 falls to the non-member layout. Either way the package rows are
        // then reloaded.
        if (userAgreement != null && (userAgreement.getVip() == 1 || userAgreement.getIsUnsubscribe() != 1)) {
            showMemberState();
        } else {
            buttonText = "立即开通";
            showNonMemberState();
        }
        loadSubscriptionInfo();
    }    
    /**
     * 显示当前签约套餐
     */
    private void showCurrentSubscription() {
        // The row is made visible before the null check, so a missing record leaves it showing
        // whatever text it already has.
        package1Layout.setVisibility(View.VISIBLE);

        if (userAgreement == null) return;

        // An empty product name or price keeps the existing text rather than clearing it.
        if (!TextUtils.isEmpty(userAgreement.getProductName())) {
            package1Title.setText(userAgreement.getProductName());
        }

        if (!TextUtils.isEmpty(userAgreement.getRenewPrice())) {
            package1Price.setText("¥" + userAgreement.getRenewPrice());
        }

        // 显示取消续费管理
        package1Desc.setText("可随时取消自动续费·管理>");

        // Current-plan mode: the row itself stops reacting and only the description opens the
        // renewal sheet.
        setPackage1Clickable(true);

        app.log.Logger2.tag(TAG).log("设置当前签约套餐: " + userAgreement.getProductName() + ", 价格: " + userAgreement.getRenewPrice());
    }    
    /**
     * 是否处于自动续费签约中
     */
    private boolean isCurrentSubscriptionActive() {
        // The result depends only on isUnsubscribe: exactly 0 gives true, while null or any other
        // value gives false.
        if (userAgreement == null) return false;
        boolean isAutoRenew = userAgreement.getIsUnsubscribe() != null && userAgreement.getIsUnsubscribe() == 0;
        boolean isMember = userAgreement.getVip() != null && userAgreement.getVip() == 1;
        return isAutoRenew;
    }

    /**
     * 根据用户状态更新会员信息显示
     */
    private void applyMemberStatus() {
        // isAutoRenew is true when isUnsubscribe is 0. The two flags choose one of three status
        // texts, and when both are false memberStatus and memberStatusDesc are left untouched.
        boolean isAutoRenew = userAgreement.getIsUnsubscribe() == 0;
        boolean isMember = userAgreement.getVip() != null && userAgreement.getVip() == 1;

        // buttonText is used later by showPaymentDialog when the checkbox mode is off.
        if (userAgreement.getVip() == 1) {
            buttonText = "立即续费";
        } else {
            buttonText = "立即开通";
        }

        if (isAutoRenew && isMember) {
            showCurrentSubscriptionStatusRemaining();
        } else if (!isAutoRenew && isMember) {
            showExpiringStatus();
        } else if (isAutoRenew) {
            showExpiredStatus();
        }
    }

    /**
     * Hides the member card but keeps the package section, with the unsigned notice visible.
     */
    private void showNonMemberState() {
        memberInfoLayout.setVisibility(View.GONE);
        packageSection.setVisibility(View.VISIBLE);
        cancelDesc.setVisibility(View.VISIBLE);
        cancelDesc.setText("当前未签约");
        app.log.Logger2.tag(TAG).log("设置非会员状态");
    }

    private void showUnsubscribeStatus() {
        // Null or 0 counts as still signed, so the notice is hidden; any other value shows it.
        if (userAgreement.getIsUnsubscribe() == null || userAgreement.getIsUnsubscribe() == 0) {
            cancelDesc.setVisibility(View.GONE);
        } else {
            cancelDesc.setVisibility(View.VISIBLE);
            cancelDesc.setText("当前未签约");
        }
    }

    /**
     * Makes the card visible before applyMemberStatus and showUnsubscribeStatus fill it; both read
     * userAgreement, which refreshMembership has already checked for null.
     */
    private void showMemberState() {
        memberInfoLayout.setVisibility(View.VISIBLE);
        packageSection.setVisibility(View.VISIBLE);
        applyMemberStatus();
        showUnsubscribeStatus();
        app.log.Logger2.tag(TAG).log("设置会员状态: isUnsubscribe=" + userAgreement.getIsUnsubscribe() + ", vip=" + userAgreement.getVip());
    }

    /**
     * Used when the list is empty or fails to load. Row one survives when it shows the current
     * plan, because that content comes from the record rather than the list.
     */
    private void hidePackages() {
        if (!isShowingCurrentSubscription) {
            package1Layout.setVisibility(View.GONE);
        }
        package2Layout.setVisibility(View.GONE);
    }

    private void loadSubscriptionInfo() {
        // Set before the asynchronous load starts, because bindVipTypes and the click handlers
        // branch on this flag.
        isShowingCurrentSubscription = isCurrentSubscriptionActive();

        if (isShowingCurrentSubscription) {
            showCurrentSubscription();
        }

        // Asynchronous; the rows are filled in the callback after this method returns.
        loadVipTypes();

        app.log.Logger2.tag(TAG).log("加载套餐信息, isShowingCurrentSubscription: " + isShowingCurrentSubscription);
    }

    /**
     * 显示当前状态（续费或签约中）
     */
    private void showCurrentSubscriptionStatusRemaining() {
        // Shows whole days left, so 36 hours left gives 1, and the expiry as month and day; when
        // vipTime is empty it shows a signed notice instead.
        int days = calculateRemainingDays();
        memberStatus.setText(days + "天");
        if (!TextUtils.isEmpty(userAgreement.getVipTime())) {
            String expiryDateStr = formatExpiryDate(userAgreement.getVipTime());
            memberStatusDesc.setText("· " + expiryDateStr + "到期");
        } else {
            memberStatusDesc.setText("· 签约中");
        }
    }
    /**
     * 显示过期状态
     */
    private void showExpiredStatus() {
        // Zero days, which also covers an empty or unparsable vipTime, shows the plain expired
        // label without a count.
        int days = calculateExpiredDays();
        if (days == 0) {
            memberStatus.setText("已过期");
        } else {
            memberStatus.setText("已过期" + days + "天");
        }
        memberStatusDesc.setText("· 当前签约中");
    }

    /**
     * 显示剩余天数（当前未签约）
     */
    private void showExpiringStatus() {
        // Same day count as the auto-renewing case, with the description also stating that no
        // renewal is signed.
        int days = calculateRemainingDays();
        memberStatus.setText(days + "天");
        if (!TextUtils.isEmpty(userAgreement.getVipTime())) {
            String expiryDateStr = formatExpiryDate(userAgreement.getVipTime());
            memberStatusDesc.setText("· " + expiryDateStr + "到期 当前未签约");
        } else {
            memberStatusDesc.setText("· 当前未签约");
        }
    }

    /**
     * 异步加载所有可用套餐类型
     * 使用callback方式处理异步操作
     */
    private void loadVipTypes() {
        // HttpCommonDataUtil adds the common HTTP fields to the bean before it is sent.
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        VipPayController.getInstance().requestVipPackageInfo(SubscriptionManageActivity.this, 1, null, bean, new VipPackageCallback() {
            @Override
            public void updateFail() {
                app.log.Logger2.tag(TAG).error("套餐数据加载失败");
                // On failure vipTypes keeps its previous contents, so the click handlers may still
                // use an earlier list.
                hidePackages();
            }

            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> list) {
                // Clears first so a repeated load after payment or cancellation does not append
                // duplicates; a null list leaves it empty, which bindVipTypes treats as no
                // packages.
                vipTypes.clear();
                if (list != null) {
                    vipTypes.addAll(list);
                }
                bindVipTypes();
                app.log.Logger2.tag(TAG).log("套餐数据加载成功, 数量: " + vipTypes.size());
            }
        });
    }

    /**
     * 绑定第一个套餐数据到套餐1区域
     * @param vipType 套餐数据
     */
    private void bindPackage1(VipTypeList.VipTypeListBean vipType) {
        // A null package leaves the row untouched. A missing name, price or operate text falls
        // back to a placeholder name, "¥--" and an empty line.
        if (vipType == null) return;
        
        // 套餐名称
        package1Title.setText(vipType.getProductName() != null ? vipType.getProductName() : "套餐获取中");
        
        // 套餐价格 如果参数存在的话展示，否则默认展示暂无数据 ---
        package1Price.setText("¥" + (vipType.getPresentPrice() != null ? vipType.getPresentPrice() : "--"));
        
        // 自动续费提示文本
        package1Desc.setText(vipType.getOperateTxt() != null ? vipType.getOperateTxt() : "");
        

    }
    
    /**
     * 绑定第二个套餐数据到套餐2区域
     * @param vipType 套餐数据
     */
    private void bindPackage2(VipTypeList.VipTypeListBean vipType) {
        // Same fallbacks as bindPackage1, applied to the second row.
        if (vipType == null) return;
        
        // 套餐名称
        package2Title.setText(vipType.getProductName() != null ? vipType.getProductName() : "套餐获取中");
        
        // 套餐价格
        package2Price.setText("¥" + (vipType.getPresentPrice() != null ? vipType.getPresentPrice() : "--"));
        
        // 会员条款描述
        package2Desc.setText(vipType.getOperateTxt() != null ? vipType.getOperateTxt() : "");
    }
    
    /**
     * 绑定所有套餐数据到UI
     * 根据会员状态显示不同的价格区域
     */
    private void bindVipTypes() {
        // 确保两个套餐都显示
        package1Layout.setVisibility(View.VISIBLE);
        // Both rows are shown first; in the empty case hidePackages then hides them again, keeping
        // row one when it holds the current plan.
        package2Layout.setVisibility(View.VISIBLE);
        
        if (vipTypes.isEmpty()) {
            hidePackages();
            return;
        }
        
        // With a current plan in row one, the list's first entry goes to row two;
        // onPackage2Clicked also picks index 0 in this mode.
        if (isShowingCurrentSubscription) {
            // 会员状态：套餐1显示当前签约，套餐2显示可升级套餐
            bindPackage2(vipTypes.get(0));
        } else {
            // Row one becomes a purchase target again. The rows are bound only when at least two
            // packages exist; with exactly one, both rows stay visible with their previous text,
            // and both click handlers open index 0.
            setPackage1Clickable(false);
            // 非会员状态：使用从接口获取的套餐数据
            if (vipTypes.size() > 1) {
                bindPackage1(vipTypes.get(0));
                bindPackage2(vipTypes.get(1));
            }
        }
    }

    /**
     * The flag works in opposite ways on the two views: true makes only the description clickable
     * (current-plan mode), false makes only the row clickable (purchase mode).
     */
    private void setPackage1Clickable(boolean isCurrentPlan) {
        package1Layout.setClickable(!isCurrentPlan);
        package1Desc.setClickable(isCurrentPlan);
    }
    
    /**
     * 计算已过期天数
     * @return 已过期天数，如果无法计算返回0
     */
    private int calculateExpiredDays() {
        // Returns days since vipTime, truncated toward zero by integer division: 2.5 days past
        // expiry gives 2, and an expiry still in the future gives 0 or a negative count.
        app.log.Logger2.tag(TAG).error("计算过期天数 calculateExpiredDays: " + userAgreement.getVipTime());

        if (TextUtils.isEmpty(userAgreement.getVipTime())) {
            return 0;
        }
        
        try {
            // vipTime格式为 "yyyy-MM-dd HH:mm:ss"
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date expiryDate = sdf.parse(userAgreement.getVipTime());
            Date currentDate = new Date();
            
            if (expiryDate != null) {
                long diffInMillis = currentDate.getTime() - expiryDate.getTime();
                // 24 * 60 * 60 * 1000 = 86,400,000 ms per day, which fits in an int; the long
                // quotient is cast back to int.
                return (int) (diffInMillis / (24 * 60 * 60 * 1000));
            }
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("计算过期天数失败: " + e.getMessage());
        }
        return 0;
    }
    
    /**
     * 计算剩余天数
     * @return 剩余天数，如果无法计算返回0
     */
    private int calculateRemainingDays() {
        // Mirrors calculateExpiredDays with the subtraction reversed: 129,600,000 ms (36 hours)
        // ahead of now gives 1, and a past expiry gives 0 or a negative number. Empty or
        // unparsable dates give 0.
        if (TextUtils.isEmpty(userAgreement.getVipTime())) {
            return 0;
        }
        
        try {
            // vipTime格式为 "yyyy-MM-dd HH:mm:ss"
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date expiryDate = sdf.parse(userAgreement.getVipTime());
            Date currentDate = new Date();
            
            if (expiryDate != null) {
                long diffInMillis = expiryDate.getTime() - currentDate.getTime();
                return (int) (diffInMillis / (24 * 60 * 60 * 1000));
            }
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("计算剩余天数失败: " + e.getMessage());
        }
        return 0;
    }
    
    /**
     * 查询用户签约信息
     */
    private void queryUserAgreement() {
        // Without a presenter the query is skipped and the page stays as it is.
        if (mPresenter == null) return;
        
        // 调用Presenter的查询方法
        ((SettingFragmentPresenter) mPresenter).findUserAgreeInList(new SettingFragmentPresenter.UserAgreeCallback() {
            @Override
            public void onSuccess(AppUserAgreeVo agreement) {
                // A non-null result replaces the record and re-renders everything, including a
                // fresh package load. A null result or an error clears the record without
                // re-rendering, so the visible state stays as before.
                if (agreement != null) {
                    app.log.Logger2.tag(TAG).log("用户签约信息查询成功: " + agreement.toString());
                    // 保存用户协议信息
                    userAgreement = agreement;
                    
                    // 刷新页面状态
                    refreshMembership();
                } else {
                    app.log.Logger2.tag(TAG).info("用户签约信息为空");
                    userAgreement = null;
                }
            }
            
            @Override
            public void onError(String error) {
                app.log.Logger2.tag(TAG).error("用户签约信息查询失败: " + error);
                userAgreement = null;
            }
        });
    }
    
    /**
     * 格式化购买时间
     * @param purchaseDate 购买时间字符串 
     * @return 格式化后的时间字符串 "yyyy-MM-dd"
     */
    private String formatPurchaseDate(String purchaseDate) {
        // A string that contains "-" and has at least 16 characters is returned unchanged;
        // otherwise it is read as epoch milliseconds and shown as yyyy-MM-dd. A parse failure
        // returns the input as given, and a null input ends in the catch and comes back as null.
        try {
            // 如果已经是格式化的日期字符串，直接返回
            if (purchaseDate.contains("-") && purchaseDate.length() >= 16) {
                return purchaseDate;
            }
            
            // 尝试解析为时间戳（毫秒）
            long timestamp = Long.parseLong(purchaseDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("日期格式化失败: " + e.getMessage());
            return purchaseDate; // 解析失败时返回原字符串
        }
    }
    
    /**
     * 格式化到期日期为 "M月d日" 格式
     */
    private String formatExpiryDate(String expiryDate) {
        // Parses the full timestamp format and renders month and day without leading zeros, so
        // month 3, day 5 becomes "3月5日". A parse error gives an empty string, which callers place
        // before "到期".
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
            
            java.util.Date date = inputFormat.parse(expiryDate);
            if (date != null) {
                return outputFormat.format(date);
            }
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("格式化到期日期失败: " + e.getMessage());
        }
        return "";
    }
    
    /**
     * 处理取消订阅结果 - 成功和失败分别处理
     */
    private void onCancelSubscriptionResult() {
        // Runs on the main thread from the handler post one second after the presenter replied; it
        // takes no arguments and reads cancelSuccess and cancelErrorMessage instead.
        hideLoading();
        
        if (cancelSuccess) {
            app.log.Logger2.tag(TAG).log("取消订阅成功");
            ToastUtils.showShort("取消订阅成功");
            
            // 更新UI显示当前未签约状态
            cancelDesc.setVisibility(View.VISIBLE);
            cancelDesc.setText("当前未签约");
            memberStatusDesc.setText("· 当前未签约");
            
            // 更新用户协议对象状态（标记为已取消）
            if (userAgreement != null) {
                // Marking the record unsubscribed makes refreshMembership take the expiring path
                // when vip is 1 and the non-member path otherwise, and loadSubscriptionInfo no
                // longer treats row one as the current plan.
                userAgreement.setIsUnsubscribe(1);
            }
            
            refreshMembership();
            app.log.Logger2.tag(TAG).log("页面状态已刷新");
        } else {
            app.log.Logger2.tag(TAG).error("取消订阅失败: " + cancelErrorMessage);
            ToastUtils.showShort("取消订阅失败: " + cancelErrorMessage);
        }
    }

    /**
     * 启动支付流程
     * @param fromPage 调用来源（用于日志区分）
     */
    private void startPayment(String fromPage) {
        // Needs a selected package with a non-empty id and network access. A missing package or no
        // network each show a toast, while an empty id returns silently. Loading is shown only
        // after the request bean is built.
        app.log.Logger2.tag(TAG).log("payConfirm fromPage: " + fromPage);
        if (selectedVipType == null) {
            ToastUtils.showShort("套餐信息错误");
            return;
        }
        if (!NetWorkUtils.hasNetWork()) {
            ToastUtils.showShort("网络连接失败,请连接网络!");
            return;
        }
        try {
            String id = selectedVipType.getId();
            if (TextUtils.isEmpty(id)) return;
            PayCommentBean commentBean = new PayCommentBean();
            commentBean.setProductId(id);
            HttpCommonDataUtil.getHttpCommentBean(commentBean);
            // Swaps the page choice into the request code: page "1" (Alipay row) becomes "2" and
            // page "2" (WeChat row) becomes "1", matching how showPaymentDialog reads a package's
            // pay types. Any other value leaves the bean's pay type unchanged.
            if ("1".equals(payType)) {
                commentBean.setPayType("2");
            } else if ("2".equals(payType)) {
                commentBean.setPayType("1");
            }

            // The package's auto-renew flag is sent as the isAgreement value.
            commentBean.setIsAgreement(""+selectedVipType.getAutomaticFee());

            showLoading();

            // Each PayCallback branch hides the loading overlay first; only success leads to a
            // re-query of the agreement record, through onPaymentSucceeded and
            // refreshAfterPayment.
            VipPayController.getInstance().requestPayConfig(this, "subscription_manage", "subscription_manage", commentBean.getPayType(), 1, "SubscriptionManageActivity", commentBean, new PayCallback() {
                @Override
                public void cancel() {
                    hideLoading();
                    onPaymentCancelled();
                    app.log.Logger2.tag(TAG).log("支付取消");
                }

                @Override
                public void failed(int errorCode, @Nullable String msg) {
                    hideLoading();
                    onPaymentFailed(errorCode, msg);
                    String errorMsg = msg != null ? msg : "未知错误";
                    ToastUtils.showShort("支付失败: " + errorMsg);
                    app.log.Logger2.tag(TAG).error("支付失败: code=" + errorCode + ", message=" + msg);
                }

                @Override
                public void success(PayList.PayListBean bean) {
                    hideLoading();
                    // The third argument is true when the returned pay type is "3";
                    // onPaymentSucceeded only logs it.
                    onPaymentSucceeded(bean.getOrderNo(), bean.isSignVip(), "3".equals(bean.getPayType()));
                    app.log.Logger2.tag(TAG).log("支付成功: orderNo=" + bean.getOrderNo() + ", isSignVip=" + bean.isSignVip());
                }
            });
            app.log.Logger2.tag(TAG).log("调起支付: productId=" + id + ", payType=" + payType);
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("支付失败: " + e.getMessage());
            ToastUtils.showShort("支付失败: " + e.getMessage());
        }
    }

    /**
     * 处理支付成功回调
     * @param orderNo 订单号
     * @param isSignVip 是否签约会员
     * @param isHuawei 是否华为支付
     */
    private void onPaymentSucceeded(String orderNo, boolean isSignVip, boolean isHuawei) {
        // Toasts, then re-queries the record so the member card reflects the purchase.
        ToastUtils.showShort("支付成功");
        app.log.Logger2.tag(TAG).log("支付成功: orderNo=" + orderNo + ", isSignVip=" + isSignVip + ", isHwPay=" + isHuawei);
        
        // 刷新支付后的状态
        refreshAfterPayment();
    }

    /**
     * 处理支付失败回调
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    private void onPaymentFailed(int errorCode, String errorMsg) {
        // Only logs; the user-facing toast comes from the failed callback in startPayment, right
        // after this call.
        app.log.Logger2.tag(TAG).error("支付失败: code=" + errorCode + ", message=" + errorMsg);
    }

    /**
     * 处理支付取消回调
     */
    private void onPaymentCancelled() {
        ToastUtils.showShort("支付已取消");
        app.log.Logger2.tag(TAG).log("支付取消");
    }

    /**
     * 支付后页面状态更新：需要重新查询用户协议信息来更新会员信息
     */
    private void refreshAfterPayment() {
        // 重新查询用户协议信息以获取最新的会员状态
        queryUserAgreement();

    }

    /**
     * 跳转到VIP开通页面
     */
    private void openVipPage() {
        // Opens the general VIP purchase page; a routing exception is logged and this page stays
        // open.
        try {
            ARouter.getInstance().build("/vip/EasypayVipNormalActivity").navigation();
            app.log.Logger2.tag(TAG).log("跳转到VIP付费页面");
        } catch (Exception e) {
            app.log.Logger2.tag(TAG).error("跳转到VIP付费页面失败: " + e.getMessage());
        }
    }

    /**
     * Bottom sheet for the current plan, reached from the row-one description; its button closes
     * this sheet and opens the confirmation dialog.
     */
    private void showRenewalManageDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_renewal_management, null);

        // 设置对话框背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 获取对话框中的视图组件
        TextView tvTitle = dialogView.findViewById(R.id.tv_renewal_title);
        TextView tvTimeDesc = dialogView.findViewById(R.id.tv_renewal_time_desc);
        TextView tvStatusDesc = dialogView.findViewById(R.id.tv_renewal_status_desc);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel_renewal);

        // 设置标题文本
        if (userAgreement != null && !TextUtils.isEmpty(userAgreement.getProductName())) {
            tvTitle.setText("你已开通会员卡「" + userAgreement.getProductName() + "」服务");
        }

        btnCancel.setText(Html.fromHtml("<u>关闭自动续费</u>"));
        // 设置会员期和状态描述
        if (userAgreement != null) {
            tvTimeDesc.setText(formatPurchaseDate(userAgreement.getPurchaseDate()));
            // Null or 0 isUnsubscribe shows the active label and any other value the cancelled
            // label, the same rule showUnsubscribeStatus uses.
            tvStatusDesc.setText(userAgreement.getIsUnsubscribe() == null || userAgreement.getIsUnsubscribe() == 0 ? "生效中" : "已取消");
        }

        // 设置按钮点击事件
        btnCancel.setOnClickListener(v -> onCancelRenewalClicked(dialog, v));

        dialog.setContentView(dialogView);
        // The parent of the inflated view is the sheet container, which exists only once the
        // content is attached, so its background is cleared in the show listener; together with
        // the transparent window this lets the layout's own background show.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = (View) dialogView.getParent();
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        dialog.show();
        app.log.Logger2.tag(TAG).log("显示续费管理弹窗");
    }


    /**
     * Builds the purchase sheet for one package. The chosen pay type lives in a one-element array
     * shared by the two row listeners and the buy button, so the last row tapped decides what
     * onPayClicked stores into payType.
     */
    private void showPaymentDialog(VipTypeList.VipTypeListBean vipType) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_payment, null);
        
        // 设置对话框背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        // 获取对话框中的视图组件
        TextView tvPackageTitle = dialogView.findViewById(R.id.tv_payment_package_title);
        TextView tvPackagePrice = dialogView.findViewById(R.id.tv_payment_package_price);
        TextView tvPackageDesc = dialogView.findViewById(R.id.tv_payment_package_desc);
        
        // 设置套餐信息
        tvPackageTitle.setText("升级为会员·" + vipType.getProductName());
        tvPackagePrice.setText(vipType.getPresentPrice());
        
        // 支付方式选择
        RelativeLayout payTypeLayout1 = dialogView.findViewById(R.id.rlly_wx_pay);
        RelativeLayout payTypeLayout2 = dialogView.findViewById(R.id.rlyt_zfb_pay);

        // The package's payType string is searched for "2" (Alipay row) and "1" (WeChat row); for
        // example, "1,2" enables both rows with Alipay preselected.
        boolean zfbPay = vipType.getPayType() != null && vipType.getPayType().contains("2");
        boolean wxPay = vipType.getPayType() != null && vipType.getPayType().contains("1");

        String[] payTypeRefStrArr = {"1"};
        if (zfbPay && wxPay) {
            payTypeLayout2.setVisibility(View.VISIBLE);
            payTypeLayout1.setVisibility(View.VISIBLE);
            payTypeRefStrArr[0] = "1";
            payTypeLayout2.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
            payTypeLayout1.setBackgroundResource(R.drawable.frame_vip_unselect_pay_bg);
        } else if (zfbPay) {
            payTypeLayout2.setVisibility(View.VISIBLE);
            payTypeLayout1.setVisibility(View.GONE);
            payTypeRefStrArr[0] = "1";
            payTypeLayout2.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
        } else if (wxPay) {
            // WeChat only: the choice starts at "2" and the WeChat row takes the selected
            // background.
            payTypeLayout2.setVisibility(View.GONE);
            payTypeLayout1.setVisibility(View.VISIBLE);
            payTypeRefStrArr[0] =  "2";
            payTypeLayout1.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
        } else {
            // Neither code present, including a null payType: falls back to the Alipay row with
            // choice "1" and logs the raw value.
            payTypeLayout2.setVisibility(View.VISIBLE);
            payTypeLayout1.setVisibility(View.GONE);
            payTypeRefStrArr[0] = "1";
            payTypeLayout2.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
            app.log.Logger2.tag(TAG).info("套餐支付方式信息异常，默认显示支付宝: " + vipType.getPayType());
        }

        // Copies for lambda capture; the array reference is shared, so writes from
        // selectPayTypeOne and selectPayTypeTwo reach onPayClicked.
        String[] finalPayTypeRefStrArr = payTypeRefStrArr;
        boolean finalZfbPay = zfbPay;
        boolean finalWxPay = wxPay;
        payTypeLayout2.setOnClickListener(v -> selectPayTypeOne(finalZfbPay, finalPayTypeRefStrArr, payTypeLayout2, finalWxPay, payTypeLayout1, v));
        payTypeLayout1.setOnClickListener(v -> selectPayTypeTwo(finalWxPay, finalPayTypeRefStrArr, payTypeLayout1, finalZfbPay, payTypeLayout2, v));

        app.log.Logger2.tag(TAG).log("套餐支付方式 - 支付宝: " + finalZfbPay + ", 微信: " + finalWxPay + ", PayType: " + vipType.getPayType());


        // Rebinds the activity-wide checkbox field to this dialog's checkbox.
        agreementCheckBox = dialogView.findViewById(R.id.cb_agreement);
        TextView agreementTextView = dialogView.findViewById(R.id.easypay_pay_info_message);
        Button buyNowButton = dialogView.findViewById(R.id.btn_buy_now);

        // 点击文字也可以切换勾选状态
        agreementTextView.setOnClickListener(v -> agreementCheckBox.setChecked(!agreementCheckBox.isChecked()));

        // The package is passed directly; selectedVipType is set only when the button passes its
        // checks.
        buyNowButton.setOnClickListener(v -> onPayClicked(finalPayTypeRefStrArr, vipType, dialog, v));

        // 记录是否为自动续费套餐
        automaticFeeFlag = vipType.getAutomaticFee();

        // 自动续费套餐展示续费协议及续费说明
        if (automaticFeeFlag!=null && automaticFeeFlag.equals("1")) {
            // Auto-renew packages (flag "1") get both agreement links and, when present, the
            // renewal text; other packages get one link and no description.
            setAutoRenewAgreementText(agreementTextView);
            if (vipType.getRenewTxt() != null) {
                tvPackageDesc.setVisibility(View.VISIBLE);
                tvPackageDesc.setText(vipType.getRenewTxt());
            }
        }else {
            setAgreementText(agreementTextView);
            tvPackageDesc.setVisibility(View.GONE);
        }

        // With checkbox mode "1" or "2" the button uses the package's own button text; otherwise
        // it shows buttonText plus the daily price, so a daily price of 0.5 appends "(约0.5/天)".
        // Null texts keep the layout's default label.
        if (vipAgreementMode.equals("2") || vipAgreementMode.equals("1")) {
            agreementCheckBox.setVisibility(View.VISIBLE);

            if (vipType.getBuyButtonTxt() != null) {
                buyNowButton.setText("" + vipType.getBuyButtonTxt());
            }
        }else {
            agreementCheckBox.setVisibility(View.GONE);

            if (vipType.getDailyPrice() != null) {
                buyNowButton.setText(buttonText + "(约" +vipType.getDailyPrice() + "/天)");
            }
        }

        dialog.setContentView(dialogView);
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = (View) dialogView.getParent();
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        
        dialog.show();
        app.log.Logger2.tag(TAG).log("显示支付弹窗: " + vipType.getProductName());
    }

    /**
     * Tap on the Alipay row: does nothing unless the package offers Alipay; otherwise it sets
     * choice "1", highlights this row and, when WeChat is also offered, dims the WeChat row.
     */
    private static void selectPayTypeOne(boolean finalZfbPay, String[] finalPayTypeRefStrArr, RelativeLayout payTypeLayout2, boolean finalWxPay, RelativeLayout payTypeLayout1, View v) {
        if(finalZfbPay){
            finalPayTypeRefStrArr[0] = "1";
            payTypeLayout2.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
            if(finalWxPay){
                payTypeLayout1.setBackgroundResource(R.drawable.frame_vip_unselect_pay_bg);
            }
        }
    }

    /**
     * Tap on the WeChat row: showPaymentDialog passes the WeChat row as the third argument and the
     * Alipay row as the fifth. So choice "2" highlights WeChat and, when Alipay is also offered,
     * dims Alipay; if WeChat is not offered nothing happens.
     */
    private static void selectPayTypeTwo(boolean finalWxPay, String[] finalPayTypeRefStrArr, RelativeLayout payTypeLayout2, boolean finalZfbPay, RelativeLayout payTypeLayout1, View v) {
        if(finalWxPay){
            finalPayTypeRefStrArr[0] = "2";
            payTypeLayout2.setBackgroundResource(R.drawable.frame_vip_select_ali_pay_bg);
            if(finalZfbPay){
                payTypeLayout1.setBackgroundResource(R.drawable.frame_vip_unselect_pay_bg);
            }
        }
    }

    /**
     * Row one opens a purchase sheet only in purchase mode; in current-plan mode the row is
     * non-clickable and its description handles taps instead.
     */
    private void onPackage1Clicked() {
        if (!isShowingCurrentSubscription) {
            // 非签约状态：显示第一个套餐的支付弹窗
            if (!vipTypes.isEmpty()) {
                VipTypeList.VipTypeListBean vipType = vipTypes.get(0);
                showPaymentDialog(vipType);
            }
        }
    }

    /**
     * Opens the renewal sheet only in current-plan mode; in purchase mode
     * setPackage1Clickable(false) also stops the description from receiving taps.
     */
    private void onPackage1DescClicked() {
        if (isShowingCurrentSubscription) {

            // 显示续费管理弹窗
            showRenewalManageDialog();
        }
    }
    
    /**
     * 处理套餐2点击事件
     * 显示套餐支付弹窗
     */
    private void onPackage2Clicked() {
        // An empty list ignores the tap. In current-plan mode it uses index 0, which row two shows
        // then; in purchase mode it uses index 1, or 0 when only one package was returned.
        if (!vipTypes.isEmpty()) {
            VipTypeList.VipTypeListBean vipType;
            if (isShowingCurrentSubscription) {
                vipType = vipTypes.get(0);
            } else {
                vipType = vipTypes.size() > 1 ? vipTypes.get(1) : vipTypes.get(0);
            }

            showPaymentDialog(vipType);
        }
    }

    /**
     * 设置会员条款描述文本
     * @param textView 要设置文本的TextView
     */
    private void setAgreementText(TextView textView) {

        String htmlContent;
        // Only mode "1" gets the "confirm before opening" wording here; mode "2" shows the
        // checkbox but uses the "tapping means you agree" wording.
        if (!TextUtils.isEmpty(vipAgreementMode) && vipAgreementMode.equals("1")) {
            htmlContent = String.format(Locale.getDefault(), "开通前请确认《会员协议》");
        } else {
            htmlContent = String.format(Locale.getDefault(), "点开通即视为阅读并同意《会员协议》");
        }
        String behttml = "《会员协议》";
        // The link span covers the agreement title wherever indexOf finds it in the chosen
        // sentence.
        int behttmlStrFirst = htmlContent.indexOf(behttml);

        SpannableString s = buildSingleAgreementSpan(htmlContent, behttmlStrFirst, behttml);
        if (s != null) {
            // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
            // highlight hides the default press colour.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(s);
            textView.setHighlightColor(Color.TRANSPARENT);

        }
    }

    /**
     * Makes the title characters a link that opens the member agreement URL resource through the
     * web page route, ignoring fast repeated taps; the link is drawn in alpha_50_white without an
     * underline.
     */
    @NotNull
    private SpannableString buildSingleAgreementSpan(String htmlString,int urlStart ,String link) {

        SpannableString s = new SpannableString(htmlString);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                app.log.Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }
                String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", url, "/frame/SimpleWebActivity");
            }
            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                int mColor = getApplication().getResources().getColor(R.color.alpha_50_white);
                ds.setColor(mColor);
                ds.setUnderlineText(false); // 去除超链接的下划线
            }

        }, urlStart, urlStart + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return s;
    }

    /**
     * 设置会员条款及续费协议描述文本
     * @param textView 要设置文本的TextView
     */
    private void setAutoRenewAgreementText(TextView textView) {

        // Modes "1" and "2" get the "confirm before opening" wording; any other mode, including
        // the default "0", gets the "tapping means you agree" wording.
        String htmlContent = (!TextUtils.isEmpty(vipAgreementMode) && vipAgreementMode.equals("1")) || vipAgreementMode.equals("2") ? "开通前请确认《会员协议》及《会员续费协议》" : "点开通即视为阅读并同意《会员协议》及《会员续费协议》";
        // There are no arguments and no format specifiers, so String.format returns the text
        // unchanged.
        htmlContent = String.format(Locale.getDefault(), htmlContent);
        int behttml = htmlContent.indexOf("《会员协议》");
        int behttml2 = htmlContent.indexOf("《会员续费协议》");


        // Passes start offsets only; buildAgreementSpan adds the title lengths itself.
        SpannableString s = buildAgreementSpan(htmlContent, behttml, behttml2);
        if (s != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(s);
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }


    /**
     * Span ends use fixed lengths, 6 characters for 《会员协议》 and 8 for 《会员续费协议》 counting the
     * book-title marks, so the ranges fit only these two titles. The first link opens the member
     * agreement URL and the second the automatic-renewal agreement URL. Errors are printed, and
     * the string is returned with whatever spans were added.
     */
    @NotNull
    private SpannableString buildAgreementSpan(String htmlString,int urlStart ,int bzerhttml) {

        SpannableString s = null;
        try {
            s = new SpannableString(htmlString);
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int mColor = getApplication().getResources().getColor(R.color.alpha_50_white);
                    ds.setColor(mColor);
                    ds.setUnderlineText(false); // 去除超链接的下划线
                }

            }, urlStart,
                    urlStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int mColor = getApplication().getResources().getColor(R.color.alpha_50_white);
                    ds.setColor(mColor);
                    ds.setUnderlineText(false); // 去除超链接的下划线
                }
            }, bzerhttml,
                    bzerhttml + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Taps within the two-second window are ignored. A visible, unchecked checkbox blocks the
     * purchase with a toast and keeps the sheet open.
     */
    private void onPayClicked(String[] payTypeRefStrArr, VipTypeList.VipTypeListBean vipType, BottomSheetDialog dialog, View v) {
        if (AppUtils.isFastTwoSecondClick()) return;
        if(agreementCheckBox.getVisibility() == View.VISIBLE && !agreementCheckBox.isChecked()){
            ToastUtils.showShort("请先阅读并同意相关协议");
            return;
        }
        // Stores the dialog's choices in fields before dismissing, because payment may start later
        // from an EventBus subscriber rather than here.
        payType = payTypeRefStrArr[0];
        selectedVipType = vipType;
        dialog.dismiss();
        // Pays at once when agreement was accepted earlier or the visible checkbox is ticked.
        // Otherwise it opens the agreement popup with viptype 1 for auto-renew packages and 2 for
        // others, and payment waits for onVipSuccessEvent, which uses the stored fields.
        if(agreementAccepted || (agreementCheckBox.getVisibility() == View.VISIBLE && agreementCheckBox.isChecked())){
            startPayment("agreement");
        }else {
            ARouter.getInstance().build("/vip/VipAgreementPopForSubscriptionActivity").withInt("viptype", !TextUtils.isEmpty(automaticFeeFlag) && automaticFeeFlag.equals("1") ? 1 : 2).navigation(this );
        }
    }

    /**
     * Closes the renewal sheet before showing the confirmation dialog.
     */
    private void onCancelRenewalClicked(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        // 显示取消自动续费弹窗
        showCancelAutoRenewDialog();
    }

    /**
     * Confirm action for the dialog; returns Unit because the builder takes Kotlin function types.
     */
    private Unit confirmCancelSubscription() {
        // 执行取消订阅操作
        cancelSubscription();
        app.log.Logger2.tag(TAG).log("用户确认取消订阅");
        return Unit.INSTANCE;
    }

    /**
     * Static because it touches no instance state; it only logs.
     */
    private static Unit onCancelSubscriptionDeclined() {
        // 用户放弃取消订阅，仅记录日志
        app.log.Logger2.tag(TAG).log("用户取消了取消订阅操作");
        return Unit.INSTANCE;
    }

    private void showCancelAutoRenewDialog() {
        new CommonAlertDialog.Builder(SubscriptionManageActivity.this)
                .title("关闭自动续费")
                .content("关闭后,会员服务到期时将不再自动扣费")
                .cancelText("取消")
                .confirmText("确定关闭")
                .onConfirm(this::confirmCancelSubscription)
                .onCancel(SubscriptionManageActivity::onCancelSubscriptionDeclined)
                .show();
    }

    /**
     * 执行取消订阅操作
     */
    private void cancelSubscription() {
        // A record with an agreement number is required; without one a toast explains and no
        // request is sent.
        if (userAgreement == null || TextUtils.isEmpty(userAgreement.getAgreementNo())) {
            Toast.makeText(this, "签约信息异常，无法取消订阅", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载
        showLoading();

        app.log.Logger2.tag(TAG).log("mPresenter===="+mPresenter);

        // 调用 Presenter 取消签约
        if (mPresenter != null) {
            ((SettingFragmentPresenter) mPresenter).cancelUserAgreement(
                    userAgreement.getAgreementNo(),
                    new SettingFragmentPresenter.CancelAgreementCallback() {
                        @Override
                        public void onSuccess(Boolean isRemovedAgree) {
                            // Both branches store the outcome in fields and post
                            // onCancelSubscriptionResult one second later on the main-looper
                            // handler, which keeps the loading overlay up for that second.
                            // onDestroy removes pending posts, so the result is dropped if the
                            // page closes first.
                            cancelSuccess = true;
                            cancelErrorMessage = "";
                            app.log.Logger2.tag(TAG).log("取消订阅网络请求成功");

                            // 延迟一秒关闭加载，然后触发成功回调
                            handler.postDelayed(() -> {
                                onCancelSubscriptionResult();
                            }, 1000);
                        }

                        @Override
                        public void onError(String error) {
                            cancelSuccess = false;
                            cancelErrorMessage = error;
                            app.log.Logger2.tag(TAG).error("取消订阅网络请求失败: " + error);

                            // 延迟一秒关闭加载，然后触发失败回调
                            handler.postDelayed(() -> {
                                onCancelSubscriptionResult();
                            }, 1000);
                        }
                    }
            );
        }
    }

    /**
     * Reapplies the status bar style on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_343442)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Unregisters the subscribers registered in initData, drops pending cancel-result posts and
     * stops the animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销EventBus
        EventBusManager.getInstance().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 清理加载动画
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView = null;
        }
    }

    /**
     * Dispatches by view id for the four views registered in initViews; taps on non-clickable
     * views do not reach here, which is how setPackage1Clickable switches between the row and its
     * description.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_more_options) {
            openVipPage();
        } else if (id == R.id.tv_package_1_desc) {
            onPackage1DescClicked();
        } else if (id ==R.id.ll_package_1) {
            onPackage1Clicked();
        } else if (id == R.id.ll_package_2) {
            onPackage2Clicked();
        }
    }

    /**
     * Runs on the main thread for the "login_wx_ok" tag. A true value ticks the current checkbox
     * if a dialog was ever shown and marks agreement accepted. When stored user info exists, it
     * also reports its openid and starts payment with the fields onPayClicked stored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_wx_ok")
    public void onWxLoginStatusEvent(BoolHolder message) {
        LogUtils.d("welogin SubscriptionManageActivity onWxLoginStatusEvent : " + message.value);
        if (message.value) {
           if(agreementCheckBox!=null ){
               agreementCheckBox.setChecked(true);
           }
            agreementAccepted = true;
            WxUserInfoResponse bean = LoginInfoUtil.getUserInfo();
            if (bean != null) {
                ToastUtils.showShort("登录成功");
                FunctionReportUtils.getInstance().reportLoginInfo(bean.openid);
                startPayment("onWxLoginStatusEvent");
            }
        }
    }


    /**
     * Runs on the main thread for the "vip_vipagreementpop_ok" tag. Value 1 ticks the checkbox,
     * starts payment with the stored selectedVipType and payType, and marks agreement accepted so
     * later purchases skip the popup when the checkbox is hidden.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(IntBox message) {
       LogUtils.d("welogin SubscriptionManageActivity onVipSuccessEvent message.id: " + message.value);
        if (message.value == 1) {
            if (agreementCheckBox != null) {
                agreementCheckBox.setChecked(true);
            }
            startPayment("agreement");
            agreementAccepted = true;
        }
    }

}

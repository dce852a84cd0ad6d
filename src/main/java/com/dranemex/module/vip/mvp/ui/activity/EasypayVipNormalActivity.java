/*
 * Runs the membership purchase screen: it loads package lists, sorts them by the pay types each
 * one allows, lets the user choose a pay type and a package, and starts payment through the
 * presenter. initData binds the views and reads the launch extras, which also fix the ad codes
 * used on close and by the video button. It then asks the presenter for regular packages, discount
 * packages and membership info, whose answers come back through updateData, updateDiscountData and
 * updateVipInfo. The pay button opens an agreement popup whose bus event calls payConfirm;
 * onPayResult then either records a success, which re-fetches membership info and opens the
 * success screen, or sets signingRequired so that onResume routes to the signing screen. Closing
 * runs a switch-driven chain of reward ads, coupon fetches, a one-time discount dialog and a
 * free-use dialog before the screen finishes.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.EasypayVipSecondView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.ui.adapter.EasypayVipAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;
import com.open.umeng.push.UMengAgent;

import vipdialog.DiscountDialog;
import vipdialog.FreeUseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.dialog.ComplianceDialog;
import app.startup.BoolHolder;
import app.startup.IntBox;
import app.vip.component.EasypayVipComponentImpl;
import app.vip.popup.VipPopTracker;
import app.log.Logger2;
import prefs.PrefsKeys;
import rewardad.RewardAdLauncher;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import pay.vip.VipCouponManager;
import pay.vip.VipPayController;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import pay.callback.PayFailCallback;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import welvilio.nav.SelectInfoCallback;
import welvilio.nav.WelviLioNavigatorHolder;

@Route(path = "/vip/EasypayVipNormalActivity")
public class EasypayVipNormalActivity extends BaseActivity<EasypayVipSecondPresenter> implements View.OnClickListener, EasypayVipSecondView {
    private TextView titleText;
    private TextView contentText;
    private TextView dateText;
    private TextView renewText;
    private TextView infoText;

    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;
    private RelativeLayout aliPayLayout;
    private ImageView aliPayIcon;
    private RelativeLayout hwPayLayout;
    private ImageView hwPayIcon;
    private TextView payButton;
    private Button videoButton;

    /**
     * True only while the selected package carries a coupon whose expiry is still ahead;
     * updateCouponState sets it on every package change, and onPaySuccess reads it to clear the
     * stored coupon expiry and price after a purchase.
     */
    private boolean hasCoupon = false;

    /**
     * 支付令牌
     **/
    private String pendingToken = "";

    private ImageView backView;
    private TextView funcOneText, funcTwoText, funcThreeText;
    private RecyclerView packageList;
    private EasypayVipAdapter packageAdapter;
    /**
     * The package that payConfirm buys and that reportFunctionEvent reports. It is set by
     * refreshCurrentPackage or by a tap in the adapter, and stays null until one of those runs
     * with a non-empty list.
     */
    private VipTypeList.VipTypeListBean selectedPackage;

    private CheckBox agreeCheckBox;
    private View statusBarView;
    private TextView payInfoText;
    private RelativeLayout couponLayout;
    private TextView couponLeftText, couponCountdownText;
    /**
     * Counts down the selected package's coupon. updateCouponState replaces it each time it finds
     * a live coupon, cancelling the old one first, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private LottieAnimationView confirmAnim;

    private RelativeLayout loadingLayout;
    private LottieAnimationView loadingAnim;

    private LinearLayout benefitLayout, payTitleLayout;
    private View dividerLine;

    private HeartBeatAnimation vipViewState;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Copied from the sign flag in onPayResult; when true, the next onResume opens the signing
     * screen (or shows a toast for an existing member) and then finishes this screen.
     */
    boolean signingRequired = false;
    /**
     * "0", "1" or "2" as set by updateVipStatusView for no membership, an active membership and a
     * lapsed one; sent as the user-state field of every function report.
     */
    private String userVipState = "0";
    /**
     * Pay type sent with the order: "1", "2" or "3". It also chooses which of the three package
     * lists refreshCurrentPackage shows and which pay icon is drawn as checked.
     */
    private String payType = "1";
    /**
     * Id of the package last sent to payment; onPaySuccess passes it on when it re-fetches
     * membership info.
     */
    private String productId = null;
    private String vipUpdateTimeNum;
    /**
     * Auto-renew flag of the selected package. "1" switches the screen to the two-link renewal
     * agreement text, picks viptype 1 for the agreement popup and keeps the server's button text
     * when the coupon countdown ends.
     */
    private String automaticFee = "0";
    /**
     * Taken from the uMengStr extra and sent as showType with the pay-success analytics event.
     */
    private String umengStr = "no_place";
    /**
     * Cleared when the coupon countdown ends; once false, payConfirm stops attaching the coupon id
     * even though the package still carries a coupon.
     */
    private boolean couponUsable = true;
    /**
     * Source page read from the toType extra. It decides which VipPopTracker callback fires in
     * setAdCallbacks, and therefore which ad codes are chosen, and whether showRewardAd treats the
     * source as one that isVipSource accepts.
     */
    private String toType = "";
    private String pageFromFunc = "";
    /**
     * Ad codes chosen by the show-stage callbacks in setAdCallbacks. unlockAdCode goes to the
     * reward video screen, and closeCode goes to the close reward ad and the coupon fetch. Either
     * stays null when the source reaches no branch that sets it.
     */
    private String unlockAdCode, closeCode;
    private String pageFunction = null, pageScene = null, pageStyle = "default";
    /**
     * From the showVideoAds extra, default true; it gates the video button and is passed to every
     * VipPopTracker report.
     */
    private boolean showVideoAds = true;
    /**
     * Prefix of the pay button's daily-price text; updateVipStatusView switches it to the renewal
     * wording for current and lapsed members.
     */
    private String buttonLabel = "立即开通";
    /**
     * Agreement mode, refreshed from the switch service in updateVipStatusView. "1" or "2" shows
     * the agreement checkbox for auto-renew packages, only "1" shows it for one-off packages, and
     * both select the alternate agreement text.
     */
    private String agreementType = "0";

    /**
     * Packages split by pay type. A package whose pay-type string holds several digits is put in
     * several lists, for example "13" goes into both the type-1 and the type-3 list.
     */
    private List<VipTypeList.VipTypeListBean> hwPackages = new ArrayList<>();
    private List<VipTypeList.VipTypeListBean> wxPackages = new ArrayList<>();
    private List<VipTypeList.VipTypeListBean> aliPackages = new ArrayList<>();
    /**
     * The list object the adapter was built with; refreshCurrentPackage clears and refills it in
     * place so the adapter sees the new contents.
     */
    private List<VipTypeList.VipTypeListBean> currentPackages = new ArrayList<>();
    /**
     * Request codes that updateVipInfo gets back: the normal code only refreshes the header, and
     * any other code is handled as the post-payment refresh that opens the success screen.
     */
    private int normalRequestCode = 1;
    private int paySuccessRequestCode = 2;
    /**
     * True when the screen was recreated from saved state. The free-use dialog then does not
     * launch its reward ad, and the close reward ad receives false for its flag.
     */
    private boolean restoredFromBundle = false;
    /**
     * Cleared when handleClose hands control to a dialog or an ad callback that finishes the
     * screen later, so handleClose does not finish it at once.
     */
    private boolean canFinish = true;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_vip_normal_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        EasypayVipComponentImpl.builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectNormal(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A non-null bundle means the system recreated this screen; the reward-ad paths later read
        // restoredFromBundle.
        if (savedInstanceState != null) {
            restoredFromBundle = true;
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "member_popup_show");
        // Fills generalSwitchService and vipInfoService. The function texts, handleIntent,
        // showComplianceDialog and updateVipStatusView all read them, so this call must come
        // first.
        ARouter.getInstance().inject(EasypayVipNormalActivity.this);
        vipViewState = new HeartBeatAnimation();
        packageList = findViewById(R.id.easy_vip_recyclerview);
        backView = findViewById(R.id.vip_backView);
        backView.setOnClickListener(this);

        funcOneText =  findViewById(R.id.easypay_func_one_tv);
        funcThreeText =  findViewById(R.id.easypay_func_three_tv);
        funcTwoText =  findViewById(R.id.easypay_func_two_tv);

        // With the photo-recovery switch on, the second function line gets a literal text and the
        // first shows the title-two string; otherwise the lines show title one and title two in
        // order. A null service counts as the switch being off.
        if (AppUtils.isHaveRestoreFuncApp()) {
            funcTwoText.setText(null!=generalSwitchService && generalSwitchService.isShow_PhotoRecovery_Switch()? "保存重要照片":AppUtils.getString(R.string.vip_str_title_two));
            funcOneText.setText(AppUtils.getString(null!=generalSwitchService && generalSwitchService.isShow_PhotoRecovery_Switch()? R.string.vip_str_title_two:R.string.vip_str_title_one));
        }

        titleText =  findViewById(R.id.easypay_vip_title_tv);
        contentText =  findViewById(R.id.easypay_vip_content_tv);
        dateText =  findViewById(R.id.easypay_vip_date_tv);
        infoText =  findViewById(R.id.easypay_vip_info_tv);
        benefitLayout =  findViewById(R.id.easypay_vip_benefit_llyt);
        dividerLine =  findViewById(R.id.easypay_diver_line);
        // The benefit row and its divider appear only in the document-manager package type.
        benefitLayout.setVisibility(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ? View.VISIBLE : View.GONE);
        dividerLine.setVisibility(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ? View.VISIBLE : View.GONE);
        renewText = findViewById(R.id.easypay_zdxf_textView);
        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayIcon =  findViewById(R.id.easypay_wx_pay_select_ico);
        aliPayLayout =  findViewById(R.id.easypay_zfb_pay_linearLayout);
        aliPayIcon =  findViewById(R.id.easypay_zfb_pay_select_ico);
        hwPayLayout =  findViewById(R.id.easypay_hw_pay_linearLayout);
        hwPayIcon =  findViewById(R.id.easypay_hw_pay_select_ico);

        couponLayout =  findViewById(R.id.easypay_yhj_rly);
        couponLeftText =  findViewById(R.id.easypay_yhj_left_textView);
        couponCountdownText =  findViewById(R.id.easypay_yhj_middle_textView);
        payButton =  findViewById(R.id.easypay_pay_button);
        videoButton =  findViewById(R.id.easypay_video_button);
        loadingLayout =  findViewById(R.id.vip_scan_relativeLayout_loading);
        loadingAnim =  findViewById(R.id.vip_scan_loading);
        confirmAnim =  findViewById(R.id.easypay_confirm_anim);

        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        hwPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        payInfoText =  findViewById(R.id.easypay_pay_info_message);
        agreeCheckBox =  findViewById(R.id.easypay_select_all_check);
        payTitleLayout =  findViewById(R.id.easypay_pay_title_message_lyt);
        payTitleLayout.setOnClickListener(this);
        statusBarView =  findViewById(R.id.v_status_bar);

        // Has to run after videoButton is bound, because it sets that button's visibility and,
        // through setAdCallbacks, its text.
        handleIntent(getIntent());

        // Draws the one-link agreement text before any package arrives. agreementType is still "0"
        // here, so the default message is used until a package selection redraws it.
        updatePayInfoText();
        showComplianceDialog();

        // The adapter must exist before the presenter's answers reach refreshCurrentPackage, which
        // calls setSelectPosition and notifyDataSetChanged on it.
        initPackageList();

        loadData();

        // Reads agreementType and the cached membership info; it runs again when updateVipInfo
        // brings fresh info for normalRequestCode.
        updateVipStatusView();

        reportFunctionEvent("VipMenusellpupShow", null, null, null, null);
    }

    /**
     * Sends three presenter requests that share one bean of common request fields: the regular
     * package list (answered in updateData), the discount package list (updateDiscountData) and
     * membership info tagged with normalRequestCode (updateVipInfo).
     */
    private void loadData() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        mPresenter.requestVipPackageInfo(1, null, commentBean);

        mPresenter.requestDiscountPackageInfo(1, null, commentBean);
        mPresenter.requestNormalVipMsg(commentBean, normalRequestCode);
    }

    /**
     * 打折弹窗
     */
    private boolean discountDialogShown = false;//防止重复调出打折弹窗
    /**
     * Holds at most one package, because updateDiscountData keeps only the first item of a
     * non-empty answer. The close path offers the discount dialog only when this list is
     * non-empty.
     */
    private List<VipTypeList.VipTypeListBean> discountPackages = new ArrayList<>();

    /**
     * Each caller checks that discountPackages is non-empty first, since the dialog reads its
     * first item's price and renew duration. Accepting the offer swaps all three pay-type lists
     * for the discount packages and sets isDiscountPackage, so payConfirm tags the order.
     */
    private void showDiscountDialog() {
        DiscountDialog DialogAlert = new DiscountDialog(this, discountPackages.get(0).getPresentPrice(), discountPackages.get(0).getRenewDuration());
        DialogAlert.setDiscountSelectListener(new DiscountDialog.DiscountSelectListener() {
            @Override
            public void onDiscountSelected(boolean isSelect) {
                Logger2.tag("wocao").log("EasypayVipNormalActivity  discountSelected isSelect   : " + isSelect + " discountData.size() " + discountPackages.size());
                // Set whichever way the user answers, so the next close offers the free-use dialog
                // instead of this one.
                discountDialogShown = true;
                if (isSelect && discountPackages.size() > 0) {
                    wxPackages.clear();
                    aliPackages.clear();
                    hwPackages.clear();
                    isDiscountPackage = true;
                    for (int i = 0; i < discountPackages.size(); i++) {
                        if (discountPackages.get(i).getPayType().contains("1")) {
                            wxPackages.add(discountPackages.get(i));
                        }
                        if (discountPackages.get(i).getPayType().contains("2")) {
                            aliPackages.add(discountPackages.get(i));
                        }

                        if (discountPackages.get(i).getPayType().contains("3")) {
                            hwPackages.add(discountPackages.get(i));
                        }
                    }

                    // The pay type is preselected as "2" when any discount package allows it, and
                    // as "1" otherwise; "3" is never preselected. Example: one package with pay
                    // type "13" fills the type-1 and type-3 lists, so "1" is chosen.
                    if (aliPackages.size() > 0) {
                        wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                        aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
                    } else {
                        wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                        aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                    }

                    payType = aliPackages.size() > 0 ? "2" : "1";//1为微信支付，2为阿里支付，3为华为
                    applyPackageSelection(refreshCurrentPackage(), "discountSelected");
                }
            }
        });
        DialogAlert.show();
    }

    private void showFreeUseDialog() {
        // Finishes at once when the switch service reports the free-function ad switch off or when
        // the video button is visible; a null service does not block the dialog.
        if ((null != generalSwitchService && !generalSwitchService.isOpen_Vip_Pop_Ad_Free_Func()) || videoButton.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        FreeUseDialog dialog = new FreeUseDialog(this);
        dialog.setListener(new FreeUseDialog.FreeUseListener() {
            @Override
            public void onResult(boolean isSelect) { //isSelect 是否点了视频按钮
                Logger2.tag("wocao").log("EasypayVipNormalActivity  showFreeUseFuncDialog   : " + isSelect);
                // Show numbers 1, 2 and 3 log the events suffixed 3, 2 and 1, so the number in the
                // event name runs opposite to the dialog's count.
                if (dialog.getShowNum() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_3_show");
                } else if (dialog.getShowNum() == 2) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_2_show");
                } else if (dialog.getShowNum() == 3) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_1_show");
                }
                // The reward ad is offered only on a screen that was not restored from saved
                // state. Declining, or a restored screen, resets the stored free-use count to 0
                // unless it has reached 3, and then finishes.
                if (isSelect && !restoredFromBundle) {

                    //拉起广告
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_full_code", "vip_pop_ad_use_free_func_code");
                    bundle.putString(PrefsKeys.KEY_COME_FROM_PAGE, toType);
                    bundle.putString("pageFromFunc", "vip_pop_comefrom_pagefunc_free_usefunc");
                    // The two booleans are the free-function switch and whether the user lacks the
                    // scan_ocr membership; a null service makes the matching flag false.
                    RewardAdLauncher.showRewardAd(EasypayVipNormalActivity.this, "pdf_output_document_reward_code", toType, bundle, null != generalSwitchService && generalSwitchService.isOpen_Vip_Pop_Ad_Free_Func(), null != vipInfoService && !vipInfoService.isVip("scan_ocr"), new SelectInfoCallback() {
                        @Override
                        public void onSuccess(@NonNull SelectInfo selectInfo) {
                            int userNum = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0);
                            Logger2.tag("wocao").log("EasypayVipNormalActivity  onResponse userNum  : " + userNum);
                            Logger2.tag("wocao").log("EasypayVipNormalActivity  onResponse showNum  : " + dialog.getShowNum());
                            if (dialog.getShowNum() == 1) {
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_3_click_video");
                            } else if (dialog.getShowNum() == 2) {
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_2_click_video");
                            } else if (dialog.getShowNum() == 3) {
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "video_opportunity_popup_1_click_video");
                            }
                            // At a stored count of 3 the count resets, the day count rises by 1
                            // and the screen closes. Below 3 the dialog advances only while its
                            // show number does not exceed the count. Example: showNum 1 with
                            // userNum 1 moves to 2 and refreshes; showNum 2 with userNum 1 stays
                            // as it is.
                            if (userNum == 3) {
                                PrefsUtil.getInstance().putInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0);
                                int daynum = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_FREE_USE_DAY_NUM, 0);
                                PrefsUtil.getInstance().putInt(PrefsKeys.KEY_FREE_USE_DAY_NUM, daynum + 1);
                                dialog.dismiss();
                                //关闭弹窗
                                finish();
                                Logger2.tag("wocao").log("EasypayVipNormalActivity  userNum==3   : ");
                            } else {
                                int showNum = dialog.getShowNum();
                                if (showNum <= userNum) {
                                    Logger2.tag("wocao").log("EasypayVipNormalActivity  showNum次数   : " + showNum);
                                    dialog.setShowNum(showNum + 1);
                                    dialog.refreshView();
                                }
                            }
                        }
                    });

                } else {
                    if (PrefsUtil.getInstance().getInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0) < 3)
                        PrefsUtil.getInstance().putInt(PrefsKeys.KEY_FREE_USE_USER_NUM, 0);
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void showComplianceDialog() {
        // Shown only when the compliance switch is on and the user lacks the normal_func
        // membership; a null service of either kind skips the dialog.
        if (generalSwitchService != null && generalSwitchService.Open_Vip_Compliance_Prompt_Huawei() && null != vipInfoService && !vipInfoService.isVip("normal_func")) {
            ComplianceDialog dialog = new ComplianceDialog(this,"会员开通须知", "1、如果您主要是想获取App中的【图片/视频保存】的会员功能，请您在扫描列表中“点击-查看-预览”相应的图片/视频，并评估是否满意效果\\n\n" +
                    "2、如果您满意于扫描列表中图片/视频的整体或部分效果，请再进行会员开通。\\n\n" +
                    "3、如果您不满意扫描列表中图片/视频的任何效果，商家不建议您开通会员。\\n\n" +
                    "4、如果您主要想获取App的其它会员功能，同样请您务必先确认效果是否满意，满意后再开通。\\n\n" +
                    "5、数据的查找出的扫描结果具有概率性，具体找到的结果请以当前扫描结果为准。若您发现了要找到的数据，请尽快保存。\\n\n" +
                    "6、鉴于用户已知悉以上的提醒内容，那么则表示【开通会员】的行为，是由用户个人自由评估和自主决定的结果。\\n                       ");
            dialog.show();
        }
    }

    /**
     * Shows the coupon row and restarts the countdown only when the coupon expiry, parsed as
     * yyyy-MM-dd HH:mm:ss, still lies ahead; every other case hides the row and clears hasCoupon.
     * Example: an expiry 90 s ahead gives diff 90000 ms, so the timer ticks about 90 times, once a
     * second.
     */
    private void updateCouponState(VipTypeList.VipTypeListBean item) {
        if (item.getCouponUser() != null && item.getCouponUser().getFailureTime() != null) {
            Long dateStr = DateUtil.getStringToDate(item.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            long diff = (new Date(dateStr).getTime()) - curDate.getTime();
            if (diff > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                hasCoupon = true;
                if (item.getCouponUser() != null && item.getCouponUser().getCouponPrice() != null) {
                    couponLeftText.setText("立减¥" + item.getCouponUser().getCouponPrice());
                }
                // The old timer is cancelled before a new one is built; otherwise two timers would
                // write to the same countdown text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startCouponCountdown(diff);

                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                hasCoupon = false;
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            hasCoupon = false;
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each pay row is visible only when its list is non-empty, and its icon is drawn as checked
     * only when it matches payType.
     */
    private void updatePayTypeViews() {
        wxPayLayout.setVisibility(wxPackages.size() > 0 ? View.VISIBLE : View.GONE);
        wxPayIcon.setImageResource(payType.equals("1") ? R.drawable.vip_wx_pay_checked : R.drawable.vip_pay_uncheck);
        aliPayLayout.setVisibility(aliPackages.size() > 0 ? View.VISIBLE : View.GONE);
        aliPayIcon.setImageResource(payType.equals("2") ? R.drawable.vip_ali_pay_checked : R.drawable.vip_pay_uncheck);
        hwPayLayout.setVisibility(hwPackages.size() > 0 ? View.VISIBLE : View.GONE);
        hwPayIcon.setImageResource(payType.equals("3") ? R.drawable.vip_ali_pay_checked : R.drawable.vip_pay_uncheck);
    }

    /**
     * Redraws the pay rows, the coupon row, the agreement checkbox, the agreement text and the pay
     * button for one package, and does nothing for null. Auto-renew packages (automaticFee "1")
     * take the server's button and renewal texts; other packages get button text built from the
     * coupon-reduced price or from the daily price.
     */
    private void applyPackageSelection(VipTypeList.VipTypeListBean item, String source) {
        if (item == null) {
            return;
        }
        updatePayTypeViews();
        updateCouponState(item);

        // Kept in the field so the pay button click and the countdown's end handler can read the
        // flag of the package shown now.
        automaticFee = item.getAutomaticFee();
        if (automaticFee != null && automaticFee.equals("1")) {
            if (agreementType.equals("2") || agreementType.equals("1")) {
                agreeCheckBox.setVisibility(View.VISIBLE);
            } else {
                agreeCheckBox.setVisibility(View.GONE);
            }

            updateAgreementLinks();
            if (item.getBuyButtonTxt() != null) {
                payButton.setText("" + item.getBuyButtonTxt());
            }
            if (item.getRenewTxt() != null) {
                renewText.setVisibility(View.VISIBLE);
                renewText.setText("" + item.getRenewTxt());
            }
        } else {
            if (agreementType.equals("1")) {
                agreeCheckBox.setVisibility(View.VISIBLE);
            } else {
                agreeCheckBox.setVisibility(View.GONE);
            }

            updatePayInfoText();
            // Example: present price "30" and a live coupon price "10" give the float 20.0, so the
            // button reads 立即开通20.0元. An expired coupon, or one without a price, falls back to the
            // daily-price label.
            if (item.getCouponUser() != null && item.getCouponUser().getFailureTime() != null) {
                Long dateStr = DateUtil.getStringToDate(item.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());
                long diff = (new Date(dateStr).getTime()) - curDate.getTime();
                if (item.getCouponUser().getCouponPrice() != null && diff > 0) {
                    float coupon = Float.parseFloat(item.getPresentPrice()) - Float.parseFloat(item.getCouponUser().getCouponPrice());
                    payButton.setText("立即开通" + coupon + "元");
                } else if (item.getDailyPrice() != null) {
                    payButton.setText(buttonLabel + "(约" + item.getDailyPrice() + "/天)");
                }
            } else if (item.getDailyPrice() != null) {
                payButton.setText(buttonLabel + "(约" + item.getDailyPrice() + "/天)");
            }
            // One-off packages never show the renewal line.
            renewText.setVisibility(View.GONE);
        }
    }

    private void updateVipStatusView() {
        // agreementType is refreshed here, before the membership check, so it changes even when no
        // membership info is cached.
        agreementType = generalSwitchService.isOpen_Vip_Agreement();
        // Without cached membership info the header texts, buttonLabel and userVipState keep their
        // earlier values.
        if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
            if (vipInfoService.isVip("normal_func")) {
                infoText.setVisibility(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ? View.GONE : View.VISIBLE);
                String dateStr = vipInfoService.getVipInfo().getExpireTime();
                if (!TextUtils.isEmpty(dateStr)) {
                    Long vipTime = DateUtil.getStringToDate(dateStr, "yyyy-MM-dd HH:mm:ss");//获得下次到期时间
                    String titleStr = getApplication().getResources().getString(R.string.vip_title_message);
                    //检测是否即将到期
                    int num = DateUtil.getDayNum(vipTime);

                    String daysNumStr = "";
                    if (num == 0) {
                        daysNumStr = "今";
                        titleStr = "会员将在%s天到期";
                    } else {
                        daysNumStr = num + "";
                    }
                    if (num <= 7) {
                        String vipCountdown = String.format(Locale.getDefault(), titleStr, "" + daysNumStr);
                        titleText.setText(vipCountdown);
                        contentText.setText("期待为您继续服务");
                    } else {
                        titleText.setText("欢迎加入");
                        contentText.setText(getString(R.string.public_app_name));
                    }

                    // Formats the same expiry as yyyy-MM-dd; any exception here is printed and
                    // leaves dateText as it was.
                    try {
                        Long dateLong = DateUtil.getStringToDate(dateStr, "yyyy-MM-dd HH:mm:ss");//获得下次到期时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = sdf.format(new Date(dateLong));
                        dateText.setText("会员有效期至 " + dateString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                buttonLabel = "立即续费";
                userVipState = "1";
            } else {
                // A vipState of "2" marks a lapsed membership; any other value, null included, is
                // handled as never having joined.
                if (vipInfoService.getVipInfo().getVipState() != null && vipInfoService.getVipInfo().getVipState().equals("2")) {
                    userVipState = "2";
                    titleText.setText("您的会员已到期");
                    contentText.setText("续费有惊喜");

                    if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                        dateText.setText("只要不虚度时间，就会慢慢更好");
                    } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC) {
                        dateText.setText("每张照片都是珍贵的回忆");
                    } else {
                        dateText.setText("只要不虚度时间，就会慢慢更好");
                    }
                    buttonLabel = "立即续费";
                } else {
                    titleText.setText("成为会员");
                    if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                        contentText.setText("享16+会员特权");
                        dateText.setText("30分钟搞定全天工作");
                    } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC) {
                        contentText.setText("享8+会员特权");
                        dateText.setText("照片失而复得更珍贵");
                    } else {
                        contentText.setText("享8+会员特权");
                        dateText.setText("照片失而复得更珍贵");
                    }

                    buttonLabel = "立即开通";
                    userVipState = "0";
                }
            }
        }
    }

    /**
     * A single package stretches the list to full width; two or more make the list wrap its
     * content.
     */
    private void setListWidth(int itemNum) {
        ViewGroup.LayoutParams linearParams = packageList.getLayoutParams();
        if(itemNum==1){
            linearParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            packageList.setLayoutParams(linearParams);
        }else {
            linearParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            packageList.setLayoutParams(linearParams);
        }
    }

    /**
     * Shared close path of the back view and the back key. The switch value picks the follow-up:
     * "advert" shows the close reward ad; "coupon" fetches a coupon only when none is stored or
     * the stored one has expired; "advert&coupon" fetches in that case and otherwise shows the ad;
     * any other value, or a null service, runs only the discount check.
     */
    private void handleClose() {
        //设置弹窗关闭上传
        setAdCallbacks(toType, VipPopTracker.TYPE_CLOSE, showVideoAds);
        reportFunctionEvent("VipMenusellpupClick", "close", null, null, null);

        if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert")) {
            showRewardAd(true);
        } else if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("coupon")) {
            long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
            String price = PrefsUtil.getInstance().getString("CouponPrice", null);
            // Example: a stored expiry of 0 or no stored price means there is no coupon, so one is
            // fetched; an expiry one hour ahead together with a stored price keeps the current
            // coupon.
            boolean result = dateStr == 0 || price == null || dateStr - (System.currentTimeMillis()) <= 0;
            if (result) {
                VipCouponManager.getInstance().fetchCouponAndNavigate(false, pageFunction, pageScene, toType, closeCode);
            }
        } else if (generalSwitchService != null && generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert&coupon")) {
            long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
            String price = PrefsUtil.getInstance().getString("CouponPrice", null);
            boolean result = dateStr == 0 || price == null || dateStr - (System.currentTimeMillis()) <= 0;
            if (result) {
                VipCouponManager.getInstance().fetchCouponAndNavigate(true, pageFunction, pageScene, toType, closeCode);
            } else {
                showRewardAd(true);
            }
        } else {
            showRewardAd(false);
        }

        // showRewardAd clears canFinish when a dialog or an ad callback will finish the screen
        // later; in every other case the screen closes here.
        if (canFinish) {
            finish();
        }

    }

    private boolean isDiscountPackage = false;

    /**
     * With isshow true, a source that isVipSource accepts gets a plain reward ad with closeCode
     * and the screen still finishes in handleClose. Any other source gets the close reward ad, and
     * after it succeeds the document-manager build with a discount package offers the discount
     * dialog first and the free-use dialog after it; otherwise the screen finishes.
     */
    private void showRewardAd(boolean isshow) {
        if (isshow) {
            if (VipPopTracker.isVipSource(toType)) {
                RewardAdLauncher mRewardAdLauncher = new RewardAdLauncher();
                mRewardAdLauncher.showAd(CommonApplication.getAppContext(), 3, closeCode);
            } else {
                canFinish = false;
                // The last flag is true only for a screen that was not recreated from saved state.
                RewardAdLauncher.showCloseRewardAd(EasypayVipNormalActivity.this, closeCode, toType, true, (!restoredFromBundle), new SelectInfoCallback() {
                    @Override
                    public void onSuccess(@NonNull SelectInfo selectInfo) {
                        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER && discountPackages.size() > 0) {
                            if (!discountDialogShown) {
                                showDiscountDialog();
                            } else {
                                showFreeUseDialog();
                            }
                        } else {
                            finish();
                        }
                    }
                });
            }
        } else {
            // With isshow false, only the discount or free-use chain can run: for a source that
            // isVipSource rejects, in the document-manager build, for a user lacking scan_ocr and
            // with a discount package loaded.
            if (!VipPopTracker.isVipSource(toType) && AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER && null != vipInfoService && !vipInfoService.isVip("scan_ocr") && discountPackages.size() > 0) {
                canFinish = false;
                if (!discountDialogShown) {
                    showDiscountDialog();
                } else {
                    showFreeUseDialog();
                }
            }
        }
    }

    /**
     * Reports one stage (show, close, pay click or video unlock) for the source page to
     * VipPopTracker, which calls back listener methods for that source. Only at the show stage do
     * the callbacks change anything: they choose unlockAdCode, closeCode and the video button
     * text. The other stages only report.
     */
    private void setAdCallbacks(String fromPage, int pagePalace, boolean isShowAd) {
        Logger2.tag(Logger.acan).log("EasypayVipNormalActivity  dealFromPageShowData comeFromPage  : " + fromPage + " pagePalace " + pagePalace + " isShowAd " + isShowAd + " fromPageFunc " + pageFromFunc);
        VipPopTracker.reportPopEvent(fromPage, pagePalace, isShowAd, new VipPopTracker.PopActionListener() {
            @Override
            public void onVipMessage() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onSafeboxAction() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    unlockAdCode = "safe_recover_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_safebox_code";
                    videoButton.setText("看视频免费加密");
                }
            }

            // onPicRecovery, onWx, onQq and onPicDelete set the same picture codes. The restore
            // and delete values of pageFromFunc choose between two sets, and any other value
            // leaves the codes untouched.
            @Override
            public void onPicRecovery() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_quadazo_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onHome() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_from_home_corner_code";
                }
            }

            @Override
            public void onChangeIcon() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    unlockAdCode = "change_icon_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_changeicon_code";
                    videoButton.setText("看视频免费更换");
                }
            }

            @Override
            public void onVideoRecovery() {
                // onVideoRecovery and onWxVideo set the same video codes, again chosen by the
                // restore or delete value of pageFromFunc.
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "video_restore_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "video_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onVideoTextCopy() {
                // This callback, like onVideoSave, sets codes but leaves the video button's text
                // as it was.
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_from_videotext_copy_code";
                    unlockAdCode = "video_text_copy_video_ad";
                }
            }

            @Override
            public void onCoupon() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onWx() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_quadazo_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onOcr() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "scan_ocr_vip_close_code";
                    unlockAdCode = "scan_ocr_vip_reward_code";
                    videoButton.setText("看视频免费使用");
                }
            }

            @Override
            public void onHdRepair() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    unlockAdCode = "hd_repair_unlock_video_ad";
                    closeCode = "close_vip_dialog_from_hd_repair_code";
                    videoButton.setText("看视频免费修复");
                }
            }

            @Override
            public void onMyFrame() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_from_mine_code";
                }
            }

            @Override
            public void onQq() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_quadazo_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onHomePay() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_from_home_enter_pay_code";
                }
            }

            @Override
            public void onVideoSave() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    closeCode = "close_vip_dialog_from_removewatermark_code";
                    unlockAdCode = "video_remove_watermark_video_ad";
                }
            }

            @Override
            public void onWxVideo() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "video_restore_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "video_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onPicDelete() {
                if (pagePalace == VipPopTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdCode = "pic_recover_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_quadazo_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }
        });
    }

    /**
     * Refills currentPackages from the list for payType ("3", "2", otherwise "1") and clears the
     * adapter's selection. It then picks the package flagged isSelect "1", the last such package
     * when several are flagged, or the first package when none is. With an empty list
     * selectedPackage keeps its old value and the adapter is not notified.
     */
    private VipTypeList.VipTypeListBean refreshCurrentPackage() {
        wxPayLayout.setVisibility(wxPackages.size() > 0 ? View.VISIBLE : View.GONE);
        aliPayLayout.setVisibility(aliPackages.size() > 0 ? View.VISIBLE : View.GONE);
        hwPayLayout.setVisibility(hwPackages.size() > 0 ? View.VISIBLE : View.GONE);

        currentPackages.clear();
        packageAdapter.setSelectPosition(-1);
        // Fills the same list object that initPackageList gave the adapter.
        currentPackages.addAll((payType.equals("3") ? hwPackages : payType.equals("2") ? aliPackages : wxPackages));
        if (currentPackages.size() > 0) {
            boolean hasDefault = false;
            for (int i = 0; i < currentPackages.size(); i++) {
                Logger2.tag("wocao").log("EasypayVipNormalActivity  getCurrentPackage  getProductName : " + currentPackages.get(i).getProductName());
                if ("1".equals(currentPackages.get(i).getIsSelect())) {
                    Logger2.tag("wocao").info("EasypayVipNormalActivity  getCurrentPackage  有默认套餐 : " + currentPackages.get(i).getProductName());
                    this.selectedPackage = currentPackages.get(i);
                    packageAdapter.setHasDefault(true);
                    hasDefault = true;
                }
            }
            if (!hasDefault) {
                selectedPackage = currentPackages.get(0);
                packageAdapter.setHasDefault(false);
                Logger2.tag("wocao").info("EasypayVipNormalActivity  getCurrentPackage  无默认套餐，选择第一套 : " + selectedPackage.getProductName());
            }
            setListWidth(currentPackages.size());
            packageAdapter.notifyDataSetChanged();
        }
        return selectedPackage;
    }

    /**
     * Reads the launch extras, sets the video button's visibility and reports the show stage,
     * which also picks the ad codes. It is called once, from initData.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            // A missing extra sets these fields to null, replacing defaults such as the "default"
            // page style.
            pageStyle = getIntent().getStringExtra("pageStyle");
            vipUpdateTimeNum = getIntent().getStringExtra("vipUpdateTimeNum");
            umengStr = getIntent().getStringExtra("uMengStr");
            toType = intent.getStringExtra("toType");

            pageFromFunc = intent.getStringExtra("pageFromFunc");
            showVideoAds = intent.getBooleanExtra("showVideoAds", true);
            // When the switch service supplies scan limits, the video button also needs
            // isShowScanRewardAd to pass; without them showVideoAds alone decides.
            if (null != generalSwitchService && null != generalSwitchService.isUse_ScanFunc_Either_Or()) {
                videoButton.setVisibility((isShowScanRewardAd(generalSwitchService.isUse_ScanFunc_Either_Or()) && showVideoAds) ? View.VISIBLE : View.GONE);
            } else {
                videoButton.setVisibility(showVideoAds ? View.VISIBLE : View.GONE);
            }

            //设置弹窗显示上传

            setAdCallbacks(toType, VipPopTracker.TYPE_SHOW, showVideoAds);
        }
    }

    @NotNull
    private SpannableString createDualLinkSpan(String message, int index1, int index2) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(message);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Ignores a repeated tap so the agreement page does not open twice.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan1, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan2, index2, index2 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    @NotNull
    private SpannableString createSingleLinkSpan(String message, int index, String keyword) {
        SpannableString spannableString = new SpannableString(message);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }
                String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                String title = "会员协议";
                Utils.navigation(CommonApplication.getAppContext(), title, url, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Maps pageFunction and pageScene to the showType and buttonType labels of the pay-click and
     * video-unlock analytics events; unmatched or null values give empty strings. Example:
     * FUNCTION_IMAGE_PDF with FUNCTIONINFOTYPE_MERGE_PDF gives ImageToPDF and PDFMerge.
     */
    private Map<String, String> getUmengParams() {
        Map<String, String> map = new HashMap<>();
        Logger2.tag("vipUmeng").log("EasypayVipNormalActivity  getUmengMap  pageFunction : " + pageFunction);
        Logger2.tag("vipUmeng").log("EasypayVipNormalActivity  getUmengMap  pageScene : " + pageScene);
        String showType = "";
        String buttonType = "";
        if ("FUNCTION_DOCUMENT_SCANNING".equals(pageFunction)) {
            showType = "DocumentScan";
        } else if ("FUNCTION_TEXT_EXTRACTIO".equals(pageFunction)) {
            showType = "TextRecognition";
        } else if ("FUNCTION_IMAGE_PDF".equals(pageFunction)) {
            showType = "ImageToPDF";
        } else if ("FUNCTION_IMAGE_WORD".equals(pageFunction)) {
            showType = "ImageToWord";
        } else if ("FUNCTION_PDF_FORMAT".equals(pageFunction)) {
            showType = "PDFToImage";
        } else if ("FUNCTION_MY_DOCUMENT".equals(pageFunction) || "FUNCTION_SCAN_OCR_SAVE".equals(pageFunction)) {
            showType = "MyDocuments";
        } else if ("FUNCTION_EXAM_TOHANDWRITING".equals(pageFunction)) {
            showType = "ExamToHandwriting";
        } else if ("FUNCTION_PHOTO_TRANSLATE".equals(pageFunction)) {
            showType = "PhotoTranslate";
        } else if ("FUNCTION_PDF_MERGE_FORMAT".equals(pageFunction)) {
            showType = "PDFMerge";
        } else if ("FUNCTION_PRINT_PDF".equals(pageFunction)) {
            showType = "PDFPrint";
        }

        if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF".equals(pageScene) || "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF".equals(pageScene)) {
            buttonType = "ExportPDF";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF".equals(pageScene)) {
            buttonType = "PrintPDF";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD".equals(pageScene) || "FUNCTIONINFOTYPE_SCANOCR_TXT".equals(pageScene) || "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD".equals(pageScene)) {
            buttonType = "ExportWord";
        } else if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE".equals(pageScene)) {
            buttonType = "SaveImage";
        } else if ("FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY".equals(pageScene)) {
            buttonType = "CopyText";
        } else if ("FUNCTIONINFOTYPE_MERGE_PDF".equals(pageScene)) {
            buttonType = "PDFMerge";
        }

        Logger2.tag("vipUmeng").log("EasypayVipNormalActivity  getUmengMap  showType : " + showType);
        Logger2.tag("vipUmeng").log("EasypayVipNormalActivity  getUmengMap  buttonType : " + buttonType);
        map.put("showType", showType);
        map.put("buttonType", buttonType);
        return map;
    }

    /**
     * Builds the horizontal package list over currentPackages. A tap stores the package and
     * redraws the screen for it without changing payType.
     */
    private void initPackageList() {
        packageAdapter = new EasypayVipAdapter(EasypayVipNormalActivity.this, currentPackages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EasypayVipNormalActivity.this, LinearLayoutManager.HORIZONTAL, false);
        packageList.setLayoutManager(layoutManager);
        packageList.setAdapter(packageAdapter);
        packageAdapter.setOnPackageSelectListener(new EasypayVipAdapter.OnPackageSelectListener() {
            @Override
            public void onPackageSelected(VipTypeList.VipTypeListBean bean, int position) {
                selectedPackage = bean;
                applyPackageSelection(selectedPackage, "packageSelected");
            }
        });
    }

    /**
     * Single-link agreement text used at start and for one-off packages; agreementType "1" selects
     * the alternate resource. format is called without arguments, so the resource text must hold
     * no format specifiers that need one.
     */
    private void updatePayInfoText() {
        String pattern;
        if (!TextUtils.isEmpty(agreementType) && agreementType.equals("1")) {
            pattern = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info3_message));
        } else {
            pattern = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info_message));
        }
        SpannableString result = createSingleLinkSpan(pattern, pattern.indexOf("《会员协议》"), "《会员协议》");
        if (result != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(result);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Two-link text for auto-renew packages: agreementType "1" or "2" picks vip_info4_message and
     * any other value vip_info2_message. It writes the same view as updatePayInfoText, so
     * whichever of the two runs last decides the text.
     */
    private void updateAgreementLinks() {
        String pattern = getApplication().getResources().getString(R.string.vip_info2_message);
        if (!TextUtils.isEmpty(agreementType) && agreementType.equals("1")) {
            pattern = getApplication().getResources().getString(R.string.vip_info4_message);
        } else if (agreementType.equals("2")) {
            pattern = getApplication().getResources().getString(R.string.vip_info4_message);
        }
        String message = String.format(Locale.getDefault(), pattern);
        SpannableString result = createDualLinkSpan(message, message.indexOf("《会员协议》"), message.indexOf("《会员续费协议》"));
        if (result != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(result);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Decides whether the scan reward button shows: it shows while the recorded scan count is
     * below either limit; on a new day the count starts again from 0, for the comparison too. With
     * a total limit of 5, a daily limit of 0 and 3 recorded scans, the button shows; with 5
     * recorded scans it hides.
     */
    private static boolean isShowScanRewardAd(GeneralatachBeanInfo want) {
        int num = PrefsUtil.getInstance().getInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 0);
        boolean isShow = false;
        if (want != null) {
            // Side effect: when a daily limit is set and a new day has begun since the stored scan
            // time, the time is rewritten to now and the stored count set to 0.
            if (want.getDailyScanCount() > 0 && DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("key_use_scan_func_time", 0L))) {
                PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis());//记录今日最早扫描时间
                PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 0);//扫描次数置 0
                num = 0;
            }
            // Either limit above the count is enough. Example: a total limit of 0 with a daily
            // limit of 2 and 1 recorded scan still shows the button.
            isShow = (want.getTotalScanCount() > num || want.getDailyScanCount() > num);
            Logger2.tag("scanRecord").log("EasypayVipNormalActivity  isShowScanRewardAdBtn  recordCount  : " + num);
            Logger2.tag("scanRecord").log("EasypayVipNormalActivity  isShowScanRewardAdBtn    : " + isShow);
        }
        return isShow;
    }


    /**
     * After a failed payment, fetches a coupon when both the VIP switch and the pay-fail coupon
     * switch are on and no unexpired coupon expiry is stored. Example: a stored time of 0 gives
     * isHave false, so a coupon is fetched.
     */
    private void checkPayFailPreferential() {
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
        Logger2.tag("hbq6").warn("dateStr===" + dateStr);
        boolean isHave = dateStr != 0 && (dateStr - (System.currentTimeMillis())) > 0;
        Logger2.tag("hbq6").warn("isHave===" + isHave);
        if (generalSwitchService.isOpenVip() && generalSwitchService.isOpen_PayFail_Preferentiallock()) {
            if (!isHave) {
                VipCouponManager.getInstance().fetchCouponAndNavigate(false, pageFunction, pageScene, toType, closeCode);
            }
        }
    }

    /**
     * Builds the order for selectedPackage and payType and passes it to the presenter; it is
     * called from the agreement popup event and the login event. Offline it only shows a toast;
     * with no selected package it does nothing after the pay-click report.
     */
    private void payConfirm(String comeFrom) {
        Logger2.tag("mgpay").log("EasypayVipNormalActivity  payConfirm  fromPage : " + comeFrom);
        //支付点击上传
        setAdCallbacks(toType, VipPopTracker.TYPE_PAY_CLICK, showVideoAds);
        if (NetWorkUtils.hasNetWork()) {
            try {
                Logger2.tag("mgpay").log("EasypayVipNormalActivity  payConfirm  mSelectVipBean : " + selectedPackage);
                if (selectedPackage != null) {
                    productId = selectedPackage.getId();
                    Logger2.tag("mgpay").log("EasypayVipNormalActivity  payConfirm  vipPackageProductId : " + productId + " payType : " + payType);
                    if (!TextUtils.isEmpty(productId)) {
                        reportFunctionEvent("VipMenusellpupClick", "pay", null, null, null);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        payCommentBean.setProductId(productId);
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // Set again after the common fields are filled, so the final value is the
                        // package id whatever the fill step wrote.
                        payCommentBean.setProductId("" + selectedPackage.getId());
                        payCommentBean.setPayType(payType);
                        payCommentBean.setProductType(selectedPackage.getProductType());
                        // The coupon id is added only while couponUsable is true; after the
                        // countdown ends the order goes without it.
                        if (selectedPackage != null && selectedPackage.getCouponUser() != null && couponUsable) {
                            payCommentBean.setCouponId("" + selectedPackage.getCouponUser().getId());
                        }
                        // The package's auto-renew flag is sent as a string, which becomes "null"
                        // when the flag is absent.
                        payCommentBean.setIsAgreement("" + selectedPackage.getAutomaticFee());
                        Logger2.tag("wocao").info("EasypayVipNormalActivity  payConfirm  isDiscountPkg : " + isDiscountPackage);

                        // Orders placed after the discount dialog was accepted carry the
                        // closeDiscount show mode and their own analytics event.
                        if (isDiscountPackage){
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "discount_package_popup_click_pay");
                            payCommentBean.setShowMode("closeDiscount");
                        }
                        mPresenter.requestPayData(EasypayVipNormalActivity.this, pageFunction, pageScene, payType, payCommentBean, 1);
                    } else {
                        ToastUtils.showShort("请选择套餐类型!");
                    }
                }
            } catch (Exception e) {

            }
        } else {
            ToastUtils.showShort("网络连接失败,请连接网络!");
        }
    }

    /**
     * Pauses, rather than cancels, the loading animation; onDestroy cancels it and clears the
     * field, hence the null check here.
     */
    @Override
    public void hideLoading() {
        Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  hideLoading   : ");
        loadingLayout.setVisibility(View.GONE);
        if (loadingAnim != null) {
            LottieAnimHelper.pause(this, loadingAnim, "vip_loading.json");
        }
    }

    /**
     * Request 36 with result 37 goes to the WelviLio result handler. Request 4002 goes to
     * VipPayController with the selected package id and the token saved in onPayResult. That path
     * expects selectedPackage to be set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "  EasypayVipNormalActivity onActivityResult WelviLio : ");
            WelviLioNavigatorHolder.getNavigator().getRouter().onActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 4002) {
            VipPayController.getInstance().handlePayResult(this, requestCode, resultCode, data, selectedPackage.getId(), pendingToken, new PayFailCallback() {
                @Override
                public void onFail(String message) {

                }
            });
        }

    }

    /**
     * Runs when onPayResult reports payment with no signing step and no refund. It clears the
     * stored coupon if one was live, reports the success, then asks for membership info with
     * paySuccessRequestCode so that updateVipInfo opens the success screen.
     */
    private void onPaySuccess() {

        if (hasCoupon) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
            PrefsUtil.getInstance().putString("CouponPrice", null);
        }

        Map<String, String> umengParams = new HashMap<>();
        umengParams.put("showType", umengStr);
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", umengParams);

        ToastUtils.showShort("支付成功");
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        if (productId != null) {
            payCommentBean.setProductId(productId);
        }
        if (payType != null) {
            payCommentBean.setPayType(payType);
        }
        Logger2.tag("mgpay").info("=EasypayVipNormalActivity==paySuccessData====");
        mPresenter.requestNormalVipMsg(payCommentBean, paySuccessRequestCode);
    }

    /**
     * Builds one report from the page extras and userVipState. Every behaviour other than the show
     * event adds the click state and the selected package; a null package throws inside the try,
     * so those fields are left unset. Pay success adds the status, and pay failure adds status,
     * reason and order number, each turned into a string so that null becomes "null".
     */
    private void reportFunctionEvent(String behavior, String showState, String payStatus, String failReson, String orderNo) {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(pageFunction);
        info.setPageScene(pageScene);
        info.setPageStyle(pageStyle);
        info.setUserVip(userVipState);
        info.setBehavior(behavior);
        info.setPageCode("EasypayVipMessageActivity");
        if (!behavior.equals("VipMenusellpupShow")) {
            info.setClickState(showState);
            try {
                info.setProductId("" + selectedPackage.getId());
                info.setProductName("" + selectedPackage.getProductName());
                info.setDuration("" + selectedPackage.getDuration());
                info.setPayType(payType);
            } catch (Exception e) {

            }
        }
        if (behavior.equals("VipPaySuccess")) {
            try {
                info.setPayStatus("" + payStatus);
            } catch (Exception e) {

            }
        }
        if (behavior.equals("VipPayFail")) {
            try {
                info.setPayStatus("" + payStatus);
                info.setFailReason("" + failReson);
                info.setOrderNo("" + orderNo);
            } catch (Exception e) {

            }
        }
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }

    /**
     * Builds, but does not start, a one-second timer running for dateDiff ms; updateCouponState
     * starts it. Each tick shows the time left, and the end restores the non-coupon button text,
     * hides the coupon row and stops payConfirm from attaching the coupon.
     */
    private void startCouponCountdown(long dateDiff) {
        countDownTimer = new CountDownTimer(dateDiff, 1000) {
            /**
             * 定时回调
             * @param millisUntilFinished 倒计时时长
             */
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTick(long millisUntilFinished) {
                String dateStr = DateUtil.formatDateTime(millisUntilFinished);
                couponCountdownText.setText(dateStr);
            }

            /**
             * 结束
             */
            @Override
            public void onFinish() {
                couponCountdownText.setText("00:00:00");
                if (selectedPackage != null && selectedPackage.getDailyPrice() != null) {
                    if (automaticFee != null && automaticFee.equals("1")) {

                        if (selectedPackage.getBuyButtonTxt() != null) {
                            payButton.setText("" + selectedPackage.getBuyButtonTxt());
                        }
                    } else {
                        payButton.setText(buttonLabel + "(约" + selectedPackage.getDailyPrice() + "/天)");
                    }
                }
                couponLayout.setVisibility(View.GONE);
                couponUsable = false;
                cancel();
            }
        };
    }

    /**
     * The status bar is styled before super.onResume. After a payment that needs signing, a user
     * lacking scan_ocr goes to the signing screen with the page extras and any other user gets a
     * toast; either way this screen then finishes.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();

        super.onResume();
        if (signingRequired) {
            if (null != vipInfoService && !vipInfoService.isVip("scan_ocr")) {
                ARouter.getInstance().build("/vip/EasypaySigningActivity")
                        .withString("pageFunction", pageFunction)
                        .withString("pageScene", pageScene)
                        .withString("pageStyle", pageStyle)
                        .navigation(getActivity());
            } else {
                ToastUtils.showShort("您已经成为尊贵的会员，让我为您服务吧!");
            }
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The flash animation plays only while the screen is visible: it starts in onStart and pauses
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        LottieAnimHelper.play(this, confirmAnim, "vip_flash_light_anim.json");
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieAnimHelper.pause(this, confirmAnim, "vip_flash_light_anim.json");
    }

    /**
     * The timer is cancelled so its ticks stop once the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingAnim != null) {
            loadingAnim.cancelAnimation();
            loadingAnim = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }

    /**
     * The back key takes the same path as the close view and does not call super, so the screen
     * closes only as handleClose decides.
     */
    @Override
    public void onBackPressed() {
        handleClose();
    }

    @Override
    public void onClick(View v) {
        // Each pay row sets payType, marks its own icon and background, and then reselects a
        // package from that pay type's list.
        if (v.getId() == R.id.easypay_wx_pay_linearLayout) {
            payType = "1";//1为微信支付，2为阿里支付
            wxPayIcon.setImageResource(R.drawable.vip_wx_pay_checked);
            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            applyPackageSelection(refreshCurrentPackage(), "wxclick");
        } else if (v.getId() == R.id.easypay_zfb_pay_linearLayout) {
            payType = "2";
            aliPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            applyPackageSelection(refreshCurrentPackage(), "aliclick");
        } else if (v.getId() == R.id.easypay_hw_pay_linearLayout) {
            payType = "3";
            aliPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            wxPayIcon.setImageResource(R.drawable.vip_pay_uncheck);
            hwPayIcon.setImageResource(R.drawable.vip_ali_pay_checked);
            wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            hwPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            applyPackageSelection(refreshCurrentPackage(), "hwclick");
        } else if (v.getId() == R.id.easypay_pay_button) {
            if (selectedPackage != null) {
                Logger2.tag("wocao").log("EasypayVipNormalActivity  onClick   : " +selectedPackage.getProductName());
            }
            // The analytics event is sent before the two-second guard, so it is counted for every
            // tap, repeated taps included.
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "member_popup_click_pay", getUmengParams());
            // 预防多次点击
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // viptype is 1 for auto-renew packages and 2 otherwise, an empty flag included.
            // Payment itself starts only when the vip_vipagreementpop_ok event arrives with value
            // 1.
            ARouter.getInstance().build("/vip/EasypayVipAgreementPopActivity").withInt("viptype", TextUtils.isEmpty(automaticFee) ? 2 : (automaticFee.equals("1")? 1:2)).navigation(getActivity());
        } else if (v.getId() == R.id.vip_backView) {
            handleClose();
        } else if (v.getId() == R.id.easypay_video_button) {
            // 预防多次点击
            if (AppUtils.isFastClick()) {
                return;
            }
            //设置激励视频显示上传
            setAdCallbacks(toType, VipPopTracker.TYPE_VIDEO_UNLOCK, showVideoAds);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "pay_page_free_video_unlock_click", getUmengParams());
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity").withString("key_for_full_code", unlockAdCode)
                        .withString(PrefsKeys.KEY_COME_FROM_PAGE, toType)
                        .withString("pageFromFunc", pageFromFunc)
                        .navigation(this);
                finish();
            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }
        } else if (v.getId() == R.id.easypay_select_all_check || v.getId() == R.id.easypay_pay_title_message_lyt) {
            // Tapping the title row flips the agreement checkbox.
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(false);
            } else {
                agreeCheckBox.setChecked(true);
            }
        }
    }

    /**
     * Bus event delivered on the main thread. Value 1 ticks the agreement box and starts payment;
     * any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(IntBox message) {
        LogUtils.d("welogin EasypayVipNormalActivity  onVipSuccessEvent message.id: " + message.value);
        if (message.value == 1) {
            agreeCheckBox.setChecked(true);
            payConfirm("agreement");
        }
    }

    /**
     * After a successful login with stored user info, reports the login and starts payment; a
     * login without stored info only ticks the agreement box.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_wx_ok")
    public void onWxLoginStatusEvent(BoolHolder loginStatusEven) {
        LogUtils.d("welogin EasypayVipNormalActivity  onWxLoginStatusEvent : " + loginStatusEven.value);
        if (loginStatusEven.value) {
            agreeCheckBox.setChecked(true);
            WxUserInfoResponse wxUserInfoResponse = LoginInfoUtil.getUserInfo();
            if (wxUserInfoResponse != null) {
                ToastUtils.showShort("登录成功");
                FunctionReportUtils.getInstance().reportLoginInfo(wxUserInfoResponse.openid);
                payConfirm("onWxLoginStatusEvent");
            }
        }
    }

    /**
     * Splits the server packages into the three pay-type lists, preselects "2" when any package
     * allows it, and redraws the screen; an empty answer leaves the previous state. Example: pay
     * types "12" and "1" give two type-1 packages and one type-2 package, so payType becomes "2"
     * and one package is shown.
     */
    @Override
    public void updateData(List<VipTypeList.VipTypeListBean> data) {
        Logger2.tag("wocao").log("EasypayVipNormalActivity  updateData  data : " + data.size());
        if (data.size() > 0) {
            wxPackages.clear();
            aliPackages.clear();
            hwPackages.clear();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getPayType().contains("1")) {
                    wxPackages.add(data.get(i));
                }
                if (data.get(i).getPayType().contains("2")) {
                    aliPackages.add(data.get(i));
                }
                if (data.get(i).getPayType().contains("3")) {
                    hwPackages.add(data.get(i));
                }
            }
            if (aliPackages.size() > 0) {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_select_ali_pay_bg));
            } else {
                wxPayLayout.setBackground(getDrawable(R.drawable.vip_select_wx_pay_bg));
                aliPayLayout.setBackground(getDrawable(R.drawable.vip_unselect_pay_bg));
            }

            payType = aliPackages.size() > 0 ? "2" : "1";//1为微信支付，2为阿里支付，3为华为

            applyPackageSelection(refreshCurrentPackage(), "updateData");
        }
    }

    /**
     * Keeps only the first discount package; an empty answer keeps the one stored earlier.
     */
    @Override
    public void updateDiscountData(List<VipTypeList.VipTypeListBean> data) {
        Logger2.tag("wocao").log("EasypayVipNormalActivity  updateDiscountData  data : " + data.size());
        if (data.size() > 0) {
            discountPackages.clear();
            discountPackages.add(data.get(0));
        }
    }

    /**
     * A failed payment may lead to the pay-fail coupon through checkPayFailPreferential.
     */
    @Override
    public void onPayFail() {
        checkPayFailPreferential();
    }

    /**
     * Stores the membership info and its status, and saves the channel only when none is stored
     * yet. For normalRequestCode it refreshes the header; any other code is the post-payment
     * request, which opens the success screen with the member time and page extras and then
     * finishes.
     */
    @Override
    public void updateVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, int requestCode) {
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfoListBean);
        AppUtils.saveNormalVipStatus(vipInfoListBean.getVip());
        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoListBean.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());
        }
        if (requestCode == normalRequestCode) {
            updateVipStatusView();
        } else {
            //支付成功跳转到会员成功页面
            Intent intent = new Intent(this, EasypayVipNormalSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loops the loading animation by replaying it each time it ends. Old listeners are removed
     * first so that repeated calls do not stack replays.
     */
    @Override
    public void showLoading() {
        Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  showLoading   : ");
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnim.removeAllAnimatorListeners();
        loadingAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieAnimHelper.play(EasypayVipNormalActivity.this, loadingAnim, "vip_loading.json");
                super.onAnimationEnd(animation);
            }
        });
        LottieAnimHelper.play(this, loadingAnim, "vip_loading.json");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Receives the presenter's pay answer. The order string is kept for request 4002 in
     * onActivityResult, and a signing need or a refund skips the success path.
     */
    @Override
    public void onPayResult(String orderString, boolean sign, boolean refund) {
        // 1. 保存Token到视图层
        this.pendingToken = orderString;
        // 2. 处理签约视图状态
        signingRequired = sign;
        // 3. 支付成功则跳转页面
        if (!signingRequired && !refund) {
            onPaySuccess();
        }
    }
}

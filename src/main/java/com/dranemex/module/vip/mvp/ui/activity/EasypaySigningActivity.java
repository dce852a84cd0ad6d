/*
 * Shows a waiting dialog after payment signing and checks whether the user has become a normal
 * VIP. initData reads the page extras, binds the views and prepares the failure text with a
 * clickable customer-service link. It then starts the loading animation and, after 1500 ms, asks
 * the presenter for VIP info with refreshOnce true. The view methods showNormalVipInfo and
 * showRequestResult choose what is shown: a VIP value of 1 opens the normal success page and
 * finishes, and any other value shows either the confirm prompt or the failure panel. Confirm
 * repeats the request with refreshOnce false, while cancel and the failure button close the
 * dialog.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;

import app.vip.component.EasypaySigningComponentImpl;

import com.jess.arms.integration.EventBusManager;

import contract.EasypaySigningView;

@Route(path = "/vip/EasypaySigningActivity")
public class EasypaySigningActivity extends BaseActivity<EasypaySigningPresenter> implements EasypaySigningView, View.OnClickListener {

    private RelativeLayout mainLayout;
    private RelativeLayout payFailLayout;
    private LottieAnimationView loadingAnimationView;
    private TextView cancelTextView;
    private TextView confirmTextView;

    private TextView payFailContent;
    private TextView failConfirmView;

    /**
     * These are copied from the intent and forwarded unchanged to the success page; a missing
     * extra leaves the field null, pageStyle included.
     */
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component that injects this activity and supplies the mPresenter that
        // requestVipInfo calls.
        EasypaySigningComponentImpl.builder().appComponent(appComponent).viewModule(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }
        loadingAnimationView = this.findViewById(R.id.vip_pay_loading_lottieAnimationView);
        mainLayout = this.findViewById(R.id.easypay_relativeLayout_mian);
        cancelTextView = this.findViewById(R.id.easypay_tv_cancel);
        confirmTextView = this.findViewById(R.id.easypay_tv_confirm);
        payFailLayout = this.findViewById(R.id.easypay_payfail_rlyt);
        payFailContent = this.findViewById(R.id.easypay_payfail_content);
        failConfirmView = this.findViewById(R.id.easypay_fail_confirm);

        failConfirmView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);

        showPayFailContent("1、请检查是否支付余额不足\n2、如果您付费后，会员未生效【联系微信客服】");
        showLoading();

        // The first VIP check waits 1500 ms and passes refreshOnce true, so a non-VIP answer shows
        // the confirm prompt instead of the failure panel.
        new Handler().postDelayed(EasypaySigningActivity.this::refreshVipInfo, 1500);
    }

    private void refreshVipInfo(){
        requestVipInfo(true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Passing 0, 0 turns off the window transition, so the dialog appears without animation;
        // the returned layout holds every view bound in initData.
        overridePendingTransition(0, 0);
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_signing_dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // isFastClick drops a tap that comes too soon after the previous one, so a double tap on
        // confirm sends one request, not two.
        if (id == R.id.easypay_tv_cancel || id == R.id.easypay_fail_confirm) {
            if (AppUtils.isFastClick()) {
                return;
            }
            finish();

        } else if (id == R.id.easypay_tv_confirm) {
            if (AppUtils.isFastClick()) {
                return;
            }
            requestVipInfo(false);
        }
    }

    @Override
    public void showNormalVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, boolean refreshOnce) {
        // Caches the whole bean and the vip flag; the attribution channel is saved only when none
        // is stored yet and the bean carries one. vipInfoListBean must not be null.
        PrefsUtil.getInstance().putObject("key_normal_vip_info", vipInfoListBean);
        AppUtils.saveNormalVipStatus(vipInfoListBean.getVip());
        if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && vipInfoListBean.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());
        }
        // Only the string 1 counts as VIP; both panels are then hidden, the success page receives
        // vipTime and the three page extras, and this dialog finishes.
        if (vipInfoListBean.getVip()!=null&&vipInfoListBean.getVip().equals("1")){
            mainLayout.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            ARouter.getInstance().build("/vip/EasypayVipNormalSuccessActivity").
                    withString("vipTime", vipInfoListBean.getVipTime()).
                    withString("pageFunction", pageFunction).
                    withString("pageScene", pageScene).
                    withString("pageStyle", pageStyle).
                    navigation(this);
            finish();
            return ;
        }

        // For a non-VIP answer, refreshOnce true (the delayed first check) shows the confirm
        // prompt and false (a confirm tap) shows the failure panel, so exactly one panel is
        // visible.
        mainLayout.setVisibility(refreshOnce?View.VISIBLE:View.GONE);
        payFailLayout.setVisibility(refreshOnce?View.GONE:View.VISIBLE);
    }

    @Override
    public void showRequestResult(boolean result) {
        // true shows the confirm prompt, false shows the failure panel.
        mainLayout.setVisibility(result?View.VISIBLE:View.GONE);
        payFailLayout.setVisibility(result?View.GONE:View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Both panels stay hidden while loading; each call adds another listener that replays the
        // scan animation through LottieAnimHelper whenever a run ends.
        mainLayout.setVisibility(View.GONE);
        payFailLayout.setVisibility(View.GONE);
        loadingAnimationView.setVisibility(View.VISIBLE);

        loadingAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //监听动画开始
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //监听动画结束
                LottieAnimHelper.play(EasypaySigningActivity.this, loadingAnimationView, "vip_pay_loading_scan.json");
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void hideLoading() {
        LottieAnimHelper.pause(this, loadingAnimationView, "vip_pay_loading_scan.json");
        loadingAnimationView.setVisibility(View.GONE);
    }

    /**
     * With an empty body the back key does not close the dialog; the user leaves only through
     * cancel, the failure button or a VIP result.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public Context getActivity() {
        return this;
    }

    private void showPayFailContent(String content){
        // content is used as the format pattern with no arguments, so it must contain no %
        // specifiers.
        content = String.format(Locale.getDefault(), content);
        String userFulColorStr = "【联系微信客服】";
        // index is where the link text starts; content must contain 【联系微信客服】, otherwise index is
        // -1 and setSpan throws.
        int index = content.indexOf(userFulColorStr);
        SpannableString spannableString = makeServiceClickableSpan(content, index, userFulColorStr);
        if (spannableString != null) {
            // LinkMovementMethod lets the span receive taps, and the transparent highlight removes
            // the press color.
            payFailContent.setMovementMethod(LinkMovementMethod.getInstance());
            payFailContent.setText(spannableString);
            payFailContent.setHighlightColor(Color.TRANSPARENT);
        }
    }

    @NotNull
    private SpannableString makeServiceClickableSpan(String content, int index, String s) {

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick()){
                    return;
                }
                ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").
                        withInt("type", 1).
                        navigation(EasypaySigningActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                ds.setUnderlineText(true);
            }
        }, index, index + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fills a PayCommentBean with the shared request fields and passes it to the presenter along
     * with refreshOnce; showNormalVipInfo takes a flag of the same name to choose the panel.
     */
    private void requestVipInfo(boolean refreshOnce){
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.requestNormalVipInfo(payCommentBean, refreshOnce);
    }
}

/*
 * Shows the agreement prompt that comes before a VIP subscription. initView registers with the
 * event bus and injects the switch service, and initData slides the panel up and fills the body
 * text with tappable agreement marks that open web pages. The "viptype" extra picks either the
 * two-link auto-renew text or the one-link text. Cancel, the close icon and the backdrop just
 * finish. Confirm either routes a user without an access token to the login page, when the switch
 * service asks for that, or posts "vip_vipagreementpop_ok" and finishes.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LoginInfoUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import app.startup.IntBox;

import app.log.Logger2;

import com.jess.arms.di.component.AppComponent;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/vip/VipAgreementPopForSubscriptionActivity")
public class VipAgreementPopForSubscriptionActivity extends BaseActivity implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView contentText;
    private TextView titleText;
    private ImageView closeImage;
    private RelativeLayout introRootLayout;
    private RelativeLayout introLayout;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Attaches two clickable spans at fixed lengths, 6 for the base agreement mark and 8 for the
     * auto-renew mark, so the starts must point at exactly those marks. For the vipType 1 text the
     * base mark starts at 17, giving a span of 17 to 23, and the auto-renew mark starts at 24,
     * giving 24 to 32. Any exception, such as a start of -1 from a missing mark, is printed, and
     * the string is returned with whatever spans were attached before it.
     */
    @NotNull
    private SpannableString buildDualAgreementSpans(String formatMsg, int baseAgreementStart, int autoRenewStart) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(formatMsg);
            // Each tap is dropped while AppUtils.isFastClick reports a repeat, so one tap opens a
            // single web page for the URL held in the string resource.
            ClickableSpan baseAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String fustionUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", fustionUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_white));
                    ds.setUnderlineText(false);
                }
            };
            // 6 = length of the base agreement mark
            spannableString.setSpan(baseAgreementSpan, baseAgreementStart, baseAgreementStart + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan autoRenewSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String fustionUrl = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", fustionUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_white));
                    ds.setUnderlineText(false);
                }
            };
            // 8 = length of the auto-renew agreement mark
            spannableString.setSpan(autoRenewSpan, autoRenewStart, autoRenewStart + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Unlike the dual version, this catches nothing and takes the span length from the mark
     * itself, so the mark must be present in formatMsg. For the single-link text the mark starts
     * at 15 and the span covers 15 to 21, which is the end of the string.
     */
    @NotNull
    private SpannableString buildSingleAgreementSpan(String formatMsg, int baseAgreementStart, String baseAgreementMark) {
        SpannableString spannableString = new SpannableString(formatMsg);
        ClickableSpan baseAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }
                String fustionUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", fustionUrl, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_white));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(baseAgreementSpan, baseAgreementStart, baseAgreementStart + baseAgreementMark.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void showSingleAgreementText(String contentMsg) {
        String baseAgreementMark = "《会员协议》";
        // The message itself is used as a format pattern with no arguments, so it comes back
        // unchanged only while it holds no '%' conversions.
        String formatMsg = String.format(Locale.getDefault(), contentMsg);
        // indexOf returns -1 when the mark is missing, and that value is passed on as the span
        // start.
        int baseAgreementStart = formatMsg.indexOf(baseAgreementMark);
        SpannableString spannableString = buildSingleAgreementSpan(formatMsg, baseAgreementStart, baseAgreementMark);
        if (spannableString != null) {
            // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpans, and
            // the transparent highlight hides the tap flash.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(spannableString);
            contentText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void showDualAgreementText(String contentMsg) {
        String baseAgreementMark = "《会员协议》";
        String autoRenewMark = "《自动续费协议》";
        String formatMsg = String.format(Locale.getDefault(), contentMsg);
        int baseAgreementStart = formatMsg.indexOf(baseAgreementMark);
        int autoRenewStart = formatMsg.indexOf(autoRenewMark);
        SpannableString spannableString = buildDualAgreementSpans(formatMsg, baseAgreementStart, autoRenewStart);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
        contentText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.easypay_vip_tv_title);
        contentText = (TextView) findViewById(R.id.easypay_vip_tv_content);
        closeImage = (ImageView) findViewById(R.id.easy_vip_close_img);
        cancelButton = (TextView) findViewById(R.id.easypay_vip_tv_cancel);
        confirmButton = (TextView) findViewById(R.id.easypay_vip_tv_confirm);
        introRootLayout = (RelativeLayout) findViewById(R.id.vip_intro_rootview);
        introLayout = findViewById(R.id.easypay_vip_intro_rlyt);
        // The panel slides up on entry, while the root layout behind it serves as a tap-to-dismiss
        // backdrop.
        Animation introAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        introLayout.startAnimation(introAnim);
        introRootLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (getIntent() != null) {
            // A missing extra defaults to 1, which selects the two-agreement text.
            int vipType = getIntent().getIntExtra("viptype", 1);
            titleText.setText("会员开通说明");
            if (vipType == 1) {
                String contentMsg = "1.在开通会员之前,请先阅读并同意《会员协议》及《自动续费协议》\n" +
                        "2.本服务订阅到期前将自动续费,可随时取消订阅。";
                showDualAgreementText(contentMsg);
            } else {
                String contentMsg = "在开通会员之前,请先阅读并同意《会员协议》";
                showSingleAgreementText(contentMsg);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // Injecting here, before initData and any click, ensures onClick reads the routed service
        // rather than null when the router resolves one.
        ARouter.getInstance().inject(this);
        return R.layout.subscription_vipagreement_dialog;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // There are three ways to dismiss the prompt, and none of them posts any event.
        if (i == R.id.easypay_vip_tv_cancel || i == R.id.easy_vip_close_img || i == R.id.vip_intro_rootview) {
            finish();

        } else if (i == R.id.easypay_vip_tv_confirm) {
            LogUtils.d("welogin EasypayVipAgreementPopActivity  LoginInfoUtil.getAccessToken() : " + LoginInfoUtil.getAccessToken());
            // An empty or null access token counts as not logged in.
            if (TextUtils.isEmpty(LoginInfoUtil.getAccessToken())) {
                // Only with a non-null service whose login-page switch is on does confirm go to
                // the login screen; otherwise the ok event is posted even without a token.
                if (generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
                    ARouter.getInstance().build("/frame/FrameLoginActivity").navigation(this);
                    this.finish();
                } else {
                    EventBusManager.getInstance().post(new IntBox(1), "vip_vipagreementpop_ok");
                    this.finish();
                }
            } else {
                EventBusManager.getInstance().post(new IntBox(1), "vip_vipagreementpop_ok");
                this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the success screen, the status bar is styled after super.onResume, using the same
        // translucent colour and dark font.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}

/*
 * Shows a popup page that explains the VIP activation terms and asks the user to confirm. initData
 * binds the views, plays the R.anim.slide_up animation on the content box and picks one of two
 * hard-coded texts by the "viptype" extra. That text becomes a SpannableString whose bracketed
 * agreement titles are tappable links, each opening an agreement URL through the shared web-page
 * route. Confirming sends a user with no access token to the login page when the injected switch
 * service allows it, or otherwise posts IntBox(1) under the "vip_vipagreementpop_ok" tag. Every
 * close, cancel and confirm path ends in finish(), and the EventBus registration made in initView
 * is released in onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.log.Logger2;

import com.jess.arms.di.component.AppComponent;

import app.startup.IntBox;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/vip/EasypayVipAgreementPopActivity")
public class EasypayVipAgreementPopActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout rootLayout;
    private RelativeLayout introLayout;
    private ImageView closeImage;
    private TextView titleText;
    private TextView contentText;
    private TextView cancelText;
    private TextView confirmText;

    /**
     * Filled by ARouter.getInstance().inject(this) in initView; onClick checks it for null before
     * calling it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    /**
     * Puts two link spans over the agreement text, one on the membership-agreement title starting
     * at mAgreementIndex and one on the auto-renew title starting at mAutoRenewAgreementIndex.
     * Each span covers exactly its bracketed title. Both indexes must point at those titles: a -1
     * from a failed indexOf makes setSpan throw, the catch prints the trace, and the method then
     * returns null. Example: in the viptype 1 text the first title spans 9 to 15 (6 chars) and the
     * second spans 16 to 24 (8 chars).
     */
    @NotNull
    private SpannableString buildAgreementSpans(String mAgreementString, int mAgreementIndex, int mAutoRenewAgreementIndex) {
        SpannableString mSpannableString = null;
        try {
            mSpannableString = new SpannableString(mAgreementString);
            mSpannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When AppUtils.isFastClick() returns true the tap is dropped and no page
                    // opens.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    Application application = getApplication();
                    String url = application.getString(R.string.mobile_vip_agreement_url);
                    // Reads the membership agreement URL from resources and opens it through the
                    // "/frame/SimpleWebActivity" route, using the bracketed title as the page
                    // title.
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) { // 改变颜色
                    // super applies the default link styling first; the colour and underline set
                    // after it override that styling.
                    super.updateDrawState(ds);
                    Application application = getApplication();
                    Resources resources = application.getResources();
                    int color = resources.getColor(R.color.public_color_protovol_url);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, mAgreementIndex, mAgreementIndex + "《会员协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    Context mContext = CommonApplication.getAppContext();
                    String url = mContext.getString(R.string.mobile_automatic_vip_agreement_url);
                    // Opens the auto-renew agreement URL. The page title passed here differs from
                    // the marker text the span is attached to.
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费协议", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) { // 改变颜色
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            }, mAutoRenewAgreementIndex, mAutoRenewAgreementIndex + "《自动续费协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSpannableString;
    }


    //构建会员协议文字模块
    @NotNull
    private SpannableString buildMemberAgreementSpan(String mAgreementString,
                                                     int mAutoRenewAgreementIndex, String payAugreement) {
        // Adds one link over payAugreement. The index passed in by showAgreementContent is the
        // position of the membership-agreement title, and the span ends at that index plus
        // payAugreement.length(). There is no try/catch here, so a -1 index would throw out of
        // this method.
        SpannableString mSpannableString = new SpannableString(mAgreementString);
        mSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger2.tag(Logger.hbq).log("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }

                Application application = getApplication();
                String url = application.getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", url, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                ds.setUnderlineText(true);
            }
        }, mAutoRenewAgreementIndex,
                mAutoRenewAgreementIndex + payAugreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    /**
     * 只包含《会员协议》链接的说明文字
     */
    private void showAgreementContent(String content) {
        // String.format without arguments returns the text unchanged, provided it holds no '%'
        // specifier; neither text built in initData contains one.
        String textContent = String.format(Locale.getDefault(), content);
        String payAugreement = "《会员协议》";
        // Example: in the non-viptype-1 text the title starts at 17, so the link covers characters
        // 17 to 23.
        int autoRenewalStartIndex = textContent.indexOf(payAugreement);
        //会员协议
        SpannableString spannableString;
        spannableString = buildMemberAgreementSpan(textContent, autoRenewalStartIndex, payAugreement);
        if (spannableString != null) {
            // LinkMovementMethod is what passes touches on to the ClickableSpans; without it the
            // links are drawn but do not react. setHighlightColor(0) makes the pressed-link
            // highlight transparent.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(spannableString);
            contentText.setHighlightColor(0);
        }
    }

    private void showRenewAgreementContent(String content) {
        String textContent = String.format(Locale.getDefault(), content);
        //会员协议
        String payAugreement = "《会员协议》";
        String autoRenewAugreementSub = "《自动续费协议》";
        // Despite its name, autoRenewAgreementIndex holds the membership title's position and
        // mAutoRenewAgreementIndex holds the auto-renew title's position. They are passed in that
        // order, which matches the parameters of buildAgreementSpans.
        int autoRenewAgreementIndex = textContent.indexOf(payAugreement);
        int mAutoRenewAgreementIndex = textContent.indexOf(autoRenewAugreementSub);
        SpannableString spannableString = buildAgreementSpans(textContent, autoRenewAgreementIndex, mAutoRenewAgreementIndex);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
        contentText.setHighlightColor(0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.easypay_vip_tv_title);
        contentText = (TextView) findViewById(R.id.easypay_vip_tv_content);
        closeImage = (ImageView) findViewById(R.id.easy_vip_close_img);
        cancelText = (TextView) findViewById(R.id.easypay_vip_tv_cancel);
        confirmText = (TextView) findViewById(R.id.easypay_vip_tv_confirm);
        rootLayout = (RelativeLayout) findViewById(R.id.vip_intro_rootview);
        introLayout = (RelativeLayout) findViewById(R.id.easypay_vip_intro_rlyt);
        // Only introLayout is animated; the root layout appears without animation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        introLayout.startAnimation(animation);
        // The root is registered so that a tap on the background reaches onClick, which finishes
        // on the root id.
        rootLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        if (getIntent() != null) {
            // When the extra is missing it defaults to 1, which shows the auto-renew text with two
            // links; any other value shows the single-link text.
            int vipTypeValue = getIntent().getIntExtra("viptype", 1);
            titleText.setText("会员开通说明");
            if (vipTypeValue == 1) {
                String content = "1.请先阅读并同意《会员协议》及《自动续费协议》\n" +
                        "2.会员服务是先收费后服务，一经开通不可转让或退款。若您不接受会员服务，可停止使用或停止延续。\n" +
                        "3.服务订阅到期前将自动续费,可随时取消订阅。终止服务前扣除的费用不予退还，由您自行承担相关责任";
                showRenewAgreementContent(content);
            } else {
                String content = "1.在开通会员之前,请先阅读并同意《会员协议》\n" +
                        "2.会员服务是先收费后服务，一经开通不可转让或退款。若您不接受会员服务，可停止使用或停止延续。";
                showAgreementContent(content);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The registration here is paired with the unregister in onDestroy. Injection here fills
        // generalSwitchService before any click can reach onClick.
        EventBusManager.getInstance().register(this);
        ARouter.getInstance().inject(this);
        return R.layout.easypay_vipagreement_dialog;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel, the close icon and a background tap all close the page without posting any
        // event.
        if (id == R.id.easypay_vip_tv_cancel || id == R.id.easy_vip_close_img || id == R.id.vip_intro_rootview) {
            finish();
        } else if (id == R.id.easypay_vip_tv_confirm) {
            LogUtils.d("welogin EasypayVipAgreementPopActivity  LoginInfoUtil.getAccessToken() empty : " + TextUtils.isEmpty(LoginInfoUtil.getAccessToken()));
            // Confirm only redirects to login when the token is empty and the switch is on; it
            // then finishes and returns, so the OK event is not posted. If the service is null or
            // the switch is off, an empty token still falls through to the post.
            if (TextUtils.isEmpty(LoginInfoUtil.getAccessToken())) {
                if (generalSwitchService != null && generalSwitchService.Open_Pay_Login_Page()) {
                    ARouter.getInstance().build("/frame/FrameLoginActivity").navigation(this);
                    finish();
                    return;
                }
            }
            // Posts the confirmation under the "vip_vipagreementpop_ok" tag for any subscriber on
            // that tag, then closes.
            EventBusManager.getInstance().post(new IntBox(1), "vip_vipagreementpop_ok");
            finish();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: the layout fits the system windows, the status bar takes the
        // public_transparent_80 colour, and its icons are dark.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
    }
}

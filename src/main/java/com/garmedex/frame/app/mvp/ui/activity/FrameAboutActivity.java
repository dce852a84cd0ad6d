/*
 * Shows the about screen and wires its rows to actions. initView supplies the layout, then
 * initData finds the views and routes their clicks to onClick, which dials a number, opens web
 * pages in SimpleWebActivity or navigates to a customer-service screen. initData also picks a
 * clickable registration-number text by package type, or hides that text for other types. A
 * five-second press on the logo turns on a logging flag and a stored preference, using the shared
 * handler and longPressRunnable. onResume reapplies status-bar styling every time the screen
 * returns to the front.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import com.jess.arms.di.component.AppComponent;
import prefs.PrefsKeys;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class FrameAboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionNameTv;
    private RelativeLayout updateLayout;
    private RelativeLayout agreementLayout;
    private ImageView backImg;
    private View toolbarView;
    private RelativeLayout privacyLayout;
    private TextView titleTv;
    private RelativeLayout customLayout;
    private RelativeLayout customerServiceLayout;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private ImageView logoImg;
    private TextView backupNetworkTv;

    /**
     * Wraps the whole string in one clickable span, from 0 to its length, that opens the
     * registration site in the in-app web page titled 备案号. If building the span throws, the
     * exception is printed and null is returned, so the caller's view then gets null text.
     */
    private SpannableString createBeianLink(String cs) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(cs);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Drops taps that AppUtils.isFastClick reports as too soon after the last one,
                    // so a quick double tap opens the page only once.
                    if(AppUtils.isFastClick()) {
                        return;
                    }
                    Utils.navigation(FrameAboutActivity.this, "备案号", "https://beian.miit.gov.cn/", "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Set after super so this colour and the underline replace the default link
                    // styling the base span applies.
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            }, 0, cs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Puts the link text into the given view and makes it tappable; createBeianLink's span only
     * reacts once the movement method below is set.
     */
    private void setLinkText(String beian, TextView beianNumberTv) {
        SpannableString ss = createBeianLink(beian);
        beianNumberTv.setText(ss);
        // An alpha of zero makes the press highlight fully transparent, so tapping the link leaves
        // no coloured background.
        beianNumberTv.setHighlightColor(0x00000000);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, and the
        // link would do nothing.
        beianNumberTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        backupNetworkTv = findViewById(R.id.backup_network_tv);
        customLayout = findViewById(R.id.frame_about_custom);
        customerServiceLayout = findViewById(R.id.frame_about_customer_service);
        versionNameTv = findViewById(R.id.frame_about_version_name);
        updateLayout = findViewById(R.id.frame_about_update);
        agreementLayout = findViewById(R.id.frame_about_agreement);
        privacyLayout = findViewById(R.id.frame_about_privacy);
        titleTv = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);
        customLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        versionNameTv.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        backImg = findViewById(R.id.public_toolbar_img_back);
        titleTv.setText(getResources().getString(R.string.frame_about));
        // Hides the shared toolbar view on this screen; the title text set just above stays.
        toolbarView.setVisibility(View.GONE);
        versionNameTv.setText("版本名："+getResources().getString(R.string.version_name));
        logoImg = findViewById(R.id.frame_about_logo_img);
        // The logo view must already be found at this point, because setupBackdoor attaches its
        // touch listener to logoImg.
        setupBackdoor();

        // Each listed package type gets its own registration number as a link; any other package
        // type hides the text view instead.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            setLinkText("粤ICP备2023158060号-5A", backupNetworkTv);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_SCANMASTER) {
            setLinkText("粤ICP备2023014847号-8A", backupNetworkTv);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            setLinkText("粤ICP备2023014847号-14A", backupNetworkTv);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC) {
            setLinkText("粤ICP备2023014847号-5A", backupNetworkTv);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PICMONKEY) {
            setLinkText("粤ICP备2023014847号-6A", backupNetworkTv);
        }else {
            backupNetworkTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_about;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.frame_about_custom) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "12345678900");
            intent.setData(data);
            // Starting only when some activity resolves the intent avoids an
            // ActivityNotFoundException on devices with no dialer.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (viewId == R.id.frame_about_agreement) {//用户协议
            String webViewUrl = getApplication().getString(R.string.app_user_agreement_url);
            Intent mintent = new Intent(this, SimpleWebActivity.class);
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The page URL goes under the extra key "webView" and its heading under "title"; the
            // privacy branch below uses the same two keys.
            mintent.putExtra("webView", webViewUrl);
            mintent.putExtra("title", getResources().getString(R.string.frame_about_agreement));
            startActivity(mintent);
        } else if (viewId == R.id.frame_about_privacy) {
            String url = getApplication().getString(R.string.user_privacy_policy_default_url);
            Intent webintent = new Intent(this, SimpleWebActivity.class);
            webintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webintent.putExtra("webView", url);
            webintent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(webintent);
        } else if (viewId == R.id.frame_about_customer_service) {
            // The fast-click guard keeps a double tap from pushing the customer-service screen
            // twice.
            if(AppUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", 1)
                    .navigation(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_systemwindows_colors).statusBarDarkFont(true, (float) 0.2).init();
        // Only for the MYMV package type, the back icon is tinted white and the layout extends
        // under the status bar.
        if(AppUtils.getCurrentPackageType()== AppUtils.PACKAGE_FOR_MYMV){
            backImg.setColorFilter(getResources().getColor(R.color.public_white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so the posted runnable later
     * runs there too.
     */
    Handler handler = new Handler();
    /**
     * Keeps the most recently posted runnable so a later ACTION_UP or ACTION_CANCEL can remove it.
     */
    Runnable longPressRunnable = null;
    private void setupBackdoor() {
        logoImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press held 5000 ms runs the runnable. Lifting or cancelling earlier
                    // removes it, so releasing after 3 seconds changes nothing.
                    handler.postDelayed(longPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The flag only lives in memory, while the preference write keeps
                            // BACKDOOR_VIP_ENABLED true beyond this screen.
                            Logger.BACKDOOR_LOG = Boolean.TRUE;
                            PrefsUtil.getInstance().putBoolean(PrefsKeys.BACKDOOR_VIP_ENABLED, true);
                            ToastUtils.showShort("已为你开启会员功能");

                        }
                    }, 5000);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(longPressRunnable);
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still gets it.
                return false;
            }
        });
    }
}

/*
 * Shows a popup that offers a free or preferential VIP deal. The title and info lines come from
 * stored preferences and replace the layout text only when a value was saved. Both the close icon
 * and a tap on the main panel store 0 under "vip_closeEasypayPreferentialActivityTime" and finish.
 * The panel tap also opens the preferential purchase screen with coupon tracking extras. initView
 * registers with the event bus and onDestroy unregisters.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import com.jess.arms.di.component.AppComponent;

import com.jess.arms.integration.EventBusManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipFreePopupActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleText;
    private TextView infoText;
    private LinearLayout mainLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeImage = (ImageView) findViewById(R.id.vip_freepopup_top_close);
        titleText = (TextView) findViewById(R.id.vip_freepopup_title_tv);
        infoText = (TextView) findViewById(R.id.vip_freepopup_info_tv);
        mainLayout = (LinearLayout) findViewById(R.id.vip_freepopup_main_linearLayout);
        mainLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        // A null default means a missing key leaves the layout's own text untouched.
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);

        if (title != null) {
            titleText.setText(title);
        }
        if (info != null) {
            infoText.setText(info);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.vip_free_dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_freepopup_top_close) {
            // The close time is reset to 0 before finishing, the same as on the panel tap, so
            // either way out leaves the same stored value.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            finish();
        } else if (v.getId() == R.id.vip_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            // The route is started from the application context with fixed extras identifying a
            // coupon-popup origin and no video ads, and the popup finishes right after.
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext());
            finish();
        }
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
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

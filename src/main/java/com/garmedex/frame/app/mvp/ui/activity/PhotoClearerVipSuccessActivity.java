/*
 * Shows a confirmation screen with a close icon and a confirm button. Close finishes the activity.
 * Confirm, after a fast-click guard, routes to the customer-service screen with type 2. Back is
 * delayed: the orientation is locked and a scale-down transition is set, then 300 ms later the
 * normal back runs and the orientation is released. The activity registers with EventBusManager
 * while its layout is being chosen.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoClearerVipSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImage;
    private TextView confirmButton;

    /**
     * Registration happens before the layout id is returned to the base class.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        //注册
        EventBusManager.getInstance().register(this);
        return R.layout.frame_vip_succsee_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeImage = findViewById(R.id.frame_vip_success_top_close_imageView);
        closeImage.setOnClickListener(this);
        confirmButton=findViewById(R.id.fram_tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The orientation is locked first so the screen cannot rotate during the 300 ms wait. The
     * Handler uses the main thread's looper because it is created on the UI thread.
     */
    @Override
    public void onBackPressed() {
        //锁定当前屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        overridePendingTransition(R.anim.scale_down, 0);
        new android.os.Handler().postDelayed(
                this::restoreOrientationAndBack,
                300);
    }

    // 调用父类返回方法并恢复屏幕方向
    private void restoreOrientationAndBack() {
        // The default back handling runs here, 300 ms late, and only then is the orientation
        // released.
        super.onBackPressed();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.frame_vip_success_top_close_imageView) {
            finish();
        } else if (i == R.id.fram_tv_confirm) {//拉起客服
            // Ignores rapid repeat taps so the customer-service screen is not opened twice.
            if (AppUtils.isFastClick()){
                return;
            }
            ARouter.getInstance()
                    .build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", 2)
                    .navigation(this);
        }
    }

    @Override
    public void onResume() {
        // The status-bar style is applied before super.onResume, on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

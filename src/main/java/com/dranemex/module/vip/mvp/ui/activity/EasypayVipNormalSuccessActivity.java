/*
 * Shows the confirmation screen after a VIP purchase succeeds. initView registers with the event
 * bus and returns the layout, and initData then injects the routed switch service, announces the
 * success on the bus, binds the views, fills the recovery and title texts and shows the expiry
 * date from the intent. The top close area, the close icon and the main button all post the same
 * click event and finish the screen. The view lookups in initData need the layout returned by
 * initView to be in place, and onResume uses the close icon that initData looked up.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import app.startup.IntBox;
import app.startup.IntHolder;

import com.jess.arms.di.component.AppComponent;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 购买vip成功的提示
 *
 */

@Route(path = "/vip/EasypayVipNormalSuccessActivity")
public class EasypayVipNormalSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView recoveryText;
    private TextView titleText;
    private TextView secondaryText;
    private TextView tertiaryText;
    private TextView bottomMsgText;
    private Button successButton;
    private ImageView topCloseImage;
    private LinearLayout topCloseLayout;
    /**
     * Page tracking values; the three read from the intent are replaced even when the extra is
     * absent, so pageStyle becomes null instead of "default" in that case.
     */
    private String payType = "1";
    private String pageSource = "1";
    private String pageLevel = "1";
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    private String vipTime = "";
    /**
     * Set by the generated ARouter injector when inject runs; it stays null if the router resolves
     * nothing, which is why every use checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come before the switch service is read below and in isShowVip, otherwise
        // both see null and take their fallback texts.
        ARouter.getInstance().inject(this);
        // Subscribers of the "safebox_vip_success_message" tag receive an IntBox holding 1 as soon
        // as the screen is built.
        EventBusManager.getInstance().post(new IntBox(1), "safebox_vip_success_message");

        topCloseLayout = (LinearLayout) findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        successButton = (Button) findViewById(R.id.easypay_vip_success_button);
        bottomMsgText = (TextView) findViewById(R.id.easypay_vip_success_bot_msg);
        recoveryText = (TextView) findViewById(R.id.easypay_vip_successt_x0);
        // The recovery line is only rewritten for apps with the restore function; in other apps it
        // keeps whatever the layout defines.
        if (AppUtils.isHaveRestoreFuncApp(  )) {
            if (generalSwitchService!=null&&generalSwitchService.isShow_PhotoRecovery_Switch()){
                recoveryText.setText("保存重要照片");
            }else {
                recoveryText.setText(AppUtils.getString(R.string.frame_str_title_one));
            }

        }
        titleText = (TextView) findViewById(R.id.easypay_vip_successt_x1);

        secondaryText = (TextView) findViewById(R.id.easypay_vip_successt_x2);

        tertiaryText = (TextView) findViewById(R.id.easypay_vip_successt_x3);
        topCloseImage = (ImageView) findViewById(R.id.easypay_vip_success_top_close_imageView);
        topCloseImage.setOnClickListener(this);
        //关闭
        topCloseLayout.setOnClickListener(this);
        successButton.setOnClickListener(this);
        if (getIntent() != null) {
            vipTime = getIntent().getStringExtra("vipTime");
            String dataTime = "";
            // A null or empty vipTime skips date conversion, so the label shows only its prefix
            // with nothing after the colon.
            if (!TextUtils.isEmpty(vipTime)) {
                dataTime = DateUtil.geDataToYMD(vipTime);
            }
            bottomMsgText.setText("会员有效期至:" + dataTime);
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }

        isShowVip();
    }

    /**
     * Picks the title text. Clean and phone-master packages always get the second frame title;
     * other packages get it only when the switch service exists and opens the safe-box VIP,
     * otherwise the fixed recovery title is shown.
     */
    private void isShowVip() {
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_CLEAN||currentPackageType == AppUtils.PACKAGE_FOR_PHONEMASTER) {
            titleText.setText(AppUtils.getString(R.string.frame_str_title_two));
        } else {
            if (generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip()) {
                titleText.setText(AppUtils.getString(R.string.frame_str_title_two));
            } else {
                titleText.setText("极速恢复");
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_succsee_activity;
    }

    @Override
    public void onClick(View v) {
        // Both close controls and the main button do the same thing: post IntHolder(1) on
        // "vip_success_click_message" and finish.
        if (v.getId() == R.id.easypay_vip_success_top_close_linearLayout || v.getId() == R.id.easypay_vip_success_top_close_imageView) {
            EventBusManager.getInstance().post(new IntHolder(1), "vip_success_click_message");
            finish();
        } else if (v.getId() == R.id.easypay_vip_success_button) {
            EventBusManager.getInstance().post(new IntHolder(1), "vip_success_click_message");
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
        // The status bar is styled before super.onResume runs, giving a 0.2 dark-font alpha over a
        // translucent colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // For the MYMV package the close icon is tinted black; this relies on initData having
        // already assigned topCloseImage.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            topCloseImage.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }
}

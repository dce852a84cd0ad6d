package com.dranemex.module.allanor.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.R;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import app.router2.FeatureChecker;
import router.RouterManager;

/**
 * The introduction of one repair function (extra PICKET_INTERCEPT_FROM_FUNC), opened by the
 * repair tab's tiles and top button. Its button opens the picker for one picture; where the
 * repair is paid before the upload (prepayment, or the free upload already used), no use is left
 * and VIP is open, it opens the per-use purchase with the page extras it was given instead, as
 * the picture detail's repair button does.
 */
@Route(path = "/pricepair/AllaNorIntroductionActivity")
public class AllaNorIntroductionActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pic_introduction_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.pic_intro_start_btn).setOnClickListener(v -> startRepair());
    }

    private void startRepair() {
        GeneralSwitchService switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        ConsumableVipInfoService consumableService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
        FeatureChecker unpaidUpload = (FeatureChecker) RouterManager.getInstance().build("/pricepair/service/UnpaidUploadTaskService").navigation();
        boolean payFirst = switchService != null && (switchService.isPrepaymentRequired() || unpaidUpload != null && unpaidUpload.isEnabled());
        if (payFirst && consumableService != null && !consumableService.hasConsumableCount("hdRestoration") && switchService.isOpenVip()) {
            RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                    .withString("uMengStr", getIntent().getStringExtra("uMengStr"))
                    .withString("pageFunction", getIntent().getStringExtra("pageFunction"))
                    .withString("toType", getIntent().getStringExtra("toType"))
                    .withBoolean("showVideoAds", getIntent().getBooleanExtra("showVideoAds", false))
                    .withString("pageScene", getIntent().getStringExtra("pageScene"))
                    .withString("pageStyle", getIntent().getStringExtra("pageStyle"))
                    .withString("functionName", "hdRestoration")
                    .navigation(this);
        } else {
            RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", getIntent().getStringExtra("PICKET_INTERCEPT_FROM_FUNC"))
                    .navigation(this);
        }
    }
}

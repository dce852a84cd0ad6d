package com.dranemex.module.allanor.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.image.ImageLoader;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import router.RouterManager;

/**
 * One completed repair (extras KEY_IMAGE_ENTRY_ORIG and KEY_IMAGE_ENTRY_ENHANCED, the local files
 * of the results tab): the original, and the repaired picture once the repair is bought
 * (ConsumableVipInfoService.hasPay("hdRestoration")) or VIP is closed; otherwise a button leads to
 * the per-use purchase, and the picture shows on the return from it.
 */
@Route(path = "/pricepair/ShowPicResultActivity")
public class ShowPicResultActivity extends BaseActivity {
    private ImageView resultView;
    private View unlockButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.show_pic_reslut_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImageLoader.Companion.loadUrl(this, getIntent().getStringExtra("KEY_IMAGE_ENTRY_ORIG"), findViewById(R.id.show_pic_orig_img), null);
        resultView = findViewById(R.id.show_pic_result_img);
        unlockButton = findViewById(R.id.show_pic_unlock_btn);
        unlockButton.setOnClickListener(v -> RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                .withString("pageFunction", "FUNCTION_HD_REPAIR")
                .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                .withString("pageStyle", "default")
                .withString("functionName", "hdRestoration")
                .navigation(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralSwitchService switchService = (GeneralSwitchService) RouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        ConsumableVipInfoService consumableService = (ConsumableVipInfoService) RouterManager.getInstance().build("/vip/service/ConsumableVipInfoService").navigation();
        boolean unlocked = switchService == null || !switchService.isOpenVip() || consumableService != null && consumableService.hasPay("hdRestoration");
        unlockButton.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        if (unlocked && resultView.getDrawable() == null) {
            ImageLoader.Companion.loadUrl(this, getIntent().getStringExtra("KEY_IMAGE_ENTRY_ENHANCED"), resultView, null);
        }
    }
}

/*
 * Routed activity with no screen of its own: it opens the customer-service chat chosen by the int
 * extra "type" (0 when the extra is absent) through CustomerServiceHelper, then finishes at once.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import app.vip.popup.CustomerServiceHelper;

/**
 * Opens the WeChat customer-service chat of the extra "type" (1: VIP service, else the normal one)
 * and closes.
 */
@Route(path = "/vip/EasypayWxCustomServiceActivity")
public class EasypayWxCustomServiceActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // With MVPArms' BaseActivity, returning 0 means no content view is set, which suits an
        // activity that only forwards and closes.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        CustomerServiceHelper.openCustomerService(this, getIntent().getIntExtra("type", 0));
        finish();
    }
}

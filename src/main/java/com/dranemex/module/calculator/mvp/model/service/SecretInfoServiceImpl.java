package com.dranemex.module.calculator.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;

import app.router.RouteService;
import router2.RouteServiceProvider;

/**
 * Hands out the stored calculator code to the launcher and the restore home tab.
 */
@Route(path = "/calculator/service/SecretInfoService")
public class SecretInfoServiceImpl implements RouteServiceProvider {

    @Override
    public RouteService getRouteService() {
        return CalVerifyUtil::getVerifyCode;
    }

    @Override
    public void init(Context context) {
    }
}

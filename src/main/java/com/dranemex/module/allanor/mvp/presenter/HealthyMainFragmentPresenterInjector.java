/*
 * Writes each injected dependency into HealthyMainFragmentPresenter's package-private fields, one
 * static method per field, each tagged through InjectedFieldSignature with the field's fully
 * qualified name. Every method takes a presenter that already exists, so these assignments follow
 * its constructor, which therefore cannot use the values. The class depends on sharing the
 * presenter's package, so moving either class or making a field private breaks it.
 */
package com.dranemex.module.allanor.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;

import dagger.internal.InjectedFieldSignature;

import fontconfig.FontConfig;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HealthyMainFragmentPresenterInjector {

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter.mErrorHandler")
    public static void injectErrorHandler(HealthyMainFragmentPresenter presenter, RxErrorHandler rxErrorHandler) {
        presenter.mErrorHandler = rxErrorHandler;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter.mAppManager")
    public static void injectAppManager(HealthyMainFragmentPresenter presenter, AppManager appManager) {
        presenter.mAppManager = appManager;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter.mApplication")
    public static void injectApplication(HealthyMainFragmentPresenter presenter, Application application) {
        presenter.mApplication = application;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter.mainRcvItemDataList")
    public static void injectMainRcvItemDataList(HealthyMainFragmentPresenter presenter, ArrayList<FontConfig> fontConfigs){
        presenter.mainRcvItemDataList = fontConfigs;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter.mAdapter")
    public static void injectAdapter(HealthyMainFragmentPresenter presenter, HealthyMainAdapter healthyMainAdapter) {
        presenter.mAdapter = healthyMainAdapter;
    }
}

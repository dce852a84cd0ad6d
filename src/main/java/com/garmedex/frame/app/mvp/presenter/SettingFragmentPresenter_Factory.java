/*
 * Every get() call asks all five providers again, so each call yields a new presenter unless the
 * providers themselves cache. The constructor receives only the model and the view. The error
 * handler, app manager and application are set afterwards through
 * SettingFragmentPresenterFieldInjector, so they are still unset while the presenter's constructor
 * runs.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory that builds SettingFragmentPresenter from its model and view, then fills its injected fields.
 */
public final class SettingFragmentPresenter_Factory implements Factory<SettingFragmentPresenter> {
    private final Provider<com.garmedex.frame.app.mvp.model.SettingFragmentModel> modelProvider;
    /**
     * The view is typed as contract.OrderManageView, so the presenter's constructor must accept
     * that type as its view.
     */
    private final Provider<contract.OrderManageView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    public SettingFragmentPresenter_Factory(Provider<com.garmedex.frame.app.mvp.model.SettingFragmentModel> modelProvider, Provider<contract.OrderManageView> rootViewProvider,
                      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                      Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SettingFragmentPresenter get() {
        // Construction comes first because the three field injections below need an existing
        // instance.
        SettingFragmentPresenter instance = new SettingFragmentPresenter(modelProvider.get(), rootViewProvider.get());
        SettingFragmentPresenterFieldInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        SettingFragmentPresenterFieldInjector.injectAppManager(instance, appManagerProvider.get());
        SettingFragmentPresenterFieldInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    /**
     * Static counterpart of the constructor; it only forwards the five providers.
     */
    public static SettingFragmentPresenter_Factory create(Provider<com.garmedex.frame.app.mvp.model.SettingFragmentModel> modelProvider, Provider<contract.OrderManageView> rootViewProvider,
                                    Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                    Provider<Application> applicationProvider) {
        return new SettingFragmentPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}

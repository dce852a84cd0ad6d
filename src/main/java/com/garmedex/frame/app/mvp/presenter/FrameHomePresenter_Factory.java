/*
 * Holds five providers and, on each get(), builds a FrameHomePresenter from the model and view,
 * then sets the error handler, app manager and application through
 * FrameHomePresenterFieldInjector. Each call queries every provider again and returns a new
 * presenter; create() just forwards the same five providers to the constructor.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory that builds FrameHomePresenter from its model and view, then fills its injected fields.
 */
public final class FrameHomePresenter_Factory implements Factory<FrameHomePresenter> {
    private final Provider<com.garmedex.frame.app.mvp.model.FrameHomeModel> modelProvider;
    private final Provider<contract.FrameHomeView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    public FrameHomePresenter_Factory(Provider<com.garmedex.frame.app.mvp.model.FrameHomeModel> modelProvider, Provider<contract.FrameHomeView> rootViewProvider,
                      Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                      Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FrameHomePresenter get() {
        // Constructor inputs come first; the three setters need the instance to exist, so the
        // presenter's constructor cannot rely on those fields.
        FrameHomePresenter instance = new FrameHomePresenter(modelProvider.get(), rootViewProvider.get());
        FrameHomePresenterFieldInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        FrameHomePresenterFieldInjector.injectAppManager(instance, appManagerProvider.get());
        // Set last; if any provider throws, the half-filled instance is never returned, so no
        // caller sees it.
        FrameHomePresenterFieldInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    public static FrameHomePresenter_Factory create(Provider<com.garmedex.frame.app.mvp.model.FrameHomeModel> modelProvider, Provider<contract.FrameHomeView> rootViewProvider,
                                    Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                    Provider<Application> applicationProvider) {
        // The provider order matches the constructor, whose positions all have distinct types, so
        // a swap fails to compile.
        return new FrameHomePresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}

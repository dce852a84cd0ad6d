/*
 * Keeps seven providers and, on each get(), asks every one of them for a value in turn. Model and
 * view go into the constructor, then ChangeIconPresenterFieldInjector sets the error handler, app
 * manager, application, adapter and icon list on the new instance. Nothing is cached here, so two
 * get() calls give two presenters; whether they share an adapter or list depends on those
 * providers' scopes. create() is a static wrapper over the constructor with the same argument
 * order.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.ChangeIconModel;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.jess.arms.integration.AppManager;

import java.util.List;

import contract.ChangeIconView;
import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory that builds ChangeIconPresenter from its model and view, then fills its injected
 * fields, the adapter and icon list included.
 */
public final class ChangeIconPresenter_Factory implements Factory<ChangeIconPresenter> {
    private final Provider<ChangeIconModel> modelProvider;
    private final Provider<ChangeIconView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ChangeIconAdapter> adapterProvider;
    private final Provider<List<ChangeIconBean>> listProvider;

    public ChangeIconPresenter_Factory(Provider<ChangeIconModel> modelProvider, Provider<ChangeIconView> rootViewProvider,
                                       Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                       Provider<Application> applicationProvider, Provider<ChangeIconAdapter> adapterProvider,
                                       Provider<List<ChangeIconBean>> listProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.adapterProvider = adapterProvider;
        this.listProvider = listProvider;
    }

    @Override
    public ChangeIconPresenter get() {
        // Field injection needs the instance, so construction comes first; code in the presenter's
        // constructor would still see the injected fields unset.
        ChangeIconPresenter instance = new ChangeIconPresenter(modelProvider.get(), rootViewProvider.get());
        ChangeIconPresenterFieldInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        ChangeIconPresenterFieldInjector.injectAppManager(instance, appManagerProvider.get());
        ChangeIconPresenterFieldInjector.injectApplication(instance, applicationProvider.get());
        // The setters run in provider order, and none of them reads another's value here.
        ChangeIconPresenterFieldInjector.injectAdapter(instance, adapterProvider.get());
        ChangeIconPresenterFieldInjector.injectList(instance, listProvider.get());
        return instance;
    }

    public static ChangeIconPresenter_Factory create(Provider<ChangeIconModel> modelProvider, Provider<ChangeIconView> rootViewProvider,
                                                     Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                                     Provider<Application> applicationProvider, Provider<ChangeIconAdapter> adapterProvider,
                                                     Provider<List<ChangeIconBean>> listProvider) {
        // All seven parameters have distinct types, so a misordered call fails to compile.
        return new ChangeIconPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider,
                applicationProvider, adapterProvider, listProvider);
    }
}

/*
 * Sets each injected dependency of AllaNorFragmentPresenter by writing straight to its
 * package-private field, with one static method per field. Each method carries that field's fully
 * qualified name in InjectedFieldSignature. Every method takes a presenter that already exists, so
 * these values arrive only after its constructor has run. The methods depend on sharing the
 * presenter's package, so moving either class or making a field private breaks them.
 */
package com.dranemex.module.allanor.mvp.presenter;

import android.app.Application;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.jess.arms.integration.AppManager;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;

import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllaNorFragmentPresenterInjector {

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter.mErrorHandler")
    public static void injectErrorHandler(AllaNorFragmentPresenter presenter, RxErrorHandler rxErrorHandler) {
        presenter.mErrorHandler = rxErrorHandler;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter.mAppManager")
    public static void injectAppManager(AllaNorFragmentPresenter presenter, AppManager appManager) {
        presenter.mAppManager = appManager;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter.mApplication")
    public static void injectApplication(AllaNorFragmentPresenter presenter, Application application) {
        presenter.mApplication = application;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter.mainRcvItemDataList")
    public static void injectMainRcvItemDataList(AllaNorFragmentPresenter presenter, ArrayList<FuncItemBean> allaNorItemDatas){
        presenter.mainRcvItemDataList = allaNorItemDatas;
    }

    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter.mAdapter")
    public static void injectAdapter(AllaNorFragmentPresenter presenter, AllaNorRcvAdapter allaNorItemDatas){
        presenter.mAdapter = allaNorItemDatas;
    }



}

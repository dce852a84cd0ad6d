/*
 * Sets dependencies on a ChangeIconPresenter from outside the class: each static method takes the
 * presenter and one value and assigns that value straight to one of the presenter's fields, with
 * no checks, so a null argument is stored as null. Dagger members injection calls these after the
 * presenter exists, and each method carries an @InjectedFieldSignature string. The methods are
 * independent, so their order does not matter.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.internal.InjectedFieldSignature;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

public final class ChangeIconPresenterFieldInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mAdapter")
  public static void injectAdapter(ChangeIconPresenter instance, ChangeIconAdapter mAdapter) {
    instance.adapter = mAdapter;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mAppManager")
  public static void injectAppManager(ChangeIconPresenter instance, AppManager mAppManager) {
    instance.commonHelper = mAppManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mApplication")
  public static void injectApplication(ChangeIconPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mErrorHandler")
  public static void injectErrorHandler(ChangeIconPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  /**
   * Stores the list reference itself, not a copy, so the presenter and whoever supplied the list
   * see the same elements.
   */
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter.mList")
  public static void injectList(ChangeIconPresenter instance, List<ChangeIconBean> mList) {
    instance.iconList = mList;
  }
}

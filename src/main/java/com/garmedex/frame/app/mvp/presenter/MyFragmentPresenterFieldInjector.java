/*
 * Assigns an app manager, an application and an RxErrorHandler to a MyFragmentPresenter's fields,
 * one static method per field, for Dagger members injection once the presenter has been
 * constructed. Each method stores its argument as is, null included, and none depends on another,
 * so they can run in any order.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

public final class MyFragmentPresenterFieldInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mAppManager")
  public static void injectAppManager(MyFragmentPresenter instance, AppManager mAppManager) {
    instance.commonHelper = mAppManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mApplication")
  public static void injectApplication(MyFragmentPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter.mErrorHandler")
  public static void injectErrorHandler(MyFragmentPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }
}

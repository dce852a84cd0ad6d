/*
 * Fills the appManager, application and errorHandler fields of a SettingFragmentPresenter for
 * Dagger members injection, one static method per field. Those fields are package-private, which
 * lets this class in the same package assign them directly. Each method stores its argument as is,
 * null included, and the methods can run in any order.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

public final class SettingFragmentPresenterFieldInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter.mAppManager")
  public static void injectAppManager(SettingFragmentPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter.mApplication")
  public static void injectApplication(SettingFragmentPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter.mErrorHandler")
  public static void injectErrorHandler(SettingFragmentPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }
}

/*
 * Assigns an app manager, an application and an RxErrorHandler to a FrameHomePresenter's fields,
 * one static method per field, for Dagger members injection after the presenter is constructed.
 * Each method stores its argument directly, null included, and the methods are independent, so
 * their order does not matter.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

public final class FrameHomePresenterFieldInjector {
  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mAppManager")
  public static void injectAppManager(FrameHomePresenter instance, AppManager mAppManager) {
    instance.commonHelper = mAppManager;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mApplication")
  public static void injectApplication(FrameHomePresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.mvp.presenter.FrameHomePresenter.mErrorHandler")
  public static void injectErrorHandler(FrameHomePresenter instance, RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }
}

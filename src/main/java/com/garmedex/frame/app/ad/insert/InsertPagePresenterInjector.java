/*
 * Sets the presenter's mErrorHandler field from outside the class, so that field must be reachable
 * from this package.
 */
package com.garmedex.frame.app.ad.insert;

import dagger.internal.InjectedFieldSignature;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenterInjector {

  @InjectedFieldSignature("com.garmedex.frame.app.ad.insert.InsertPagePresenter.mErrorHandler")
  public static void injectErrorHandler(InsertPagePresenter insertPagePresenter,
      RxErrorHandler mErrorHandler) {
    insertPagePresenter.mErrorHandler = mErrorHandler;
  }
}

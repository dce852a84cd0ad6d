/*
 * Builds InsertPagePresenter for Dagger in two steps. It first constructs the presenter from the
 * model and view providers, then sets its RxErrorHandler through InsertPagePresenterInjector.
 */
package com.garmedex.frame.app.ad.insert;

import adcallback.InsertPageView;
import contract.InsertPageModelContract;
import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger's factory for InsertPagePresenter, in the generated form. */
public final class InsertPagePresenter_Factory implements Factory<InsertPagePresenter> {
  private final Provider<InsertPageModelContract> modelProvider;
  private final Provider<InsertPageView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public InsertPagePresenter_Factory(Provider<InsertPageModelContract> modelProvider,
      Provider<InsertPageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InsertPagePresenter get() {
    // The error handler is not a constructor argument. Code in InsertPagePresenter's constructor
    // therefore cannot use it yet.
    InsertPagePresenter instance = new InsertPagePresenter(modelProvider.get(), viewProvider.get());
    // Injection must follow construction; skipping it would leave the presenter without its error
    // handler.
    InsertPagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // Every get call builds a fresh presenter, with fresh values from all three providers.
    return instance;
  }

  public static InsertPagePresenter_Factory create(Provider<InsertPageModelContract> modelProvider,
      Provider<InsertPageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new InsertPagePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
  }
}

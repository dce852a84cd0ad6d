/*
 * Gives Dagger a way to build EasypayPreferentialPresenter. It holds one provider each for the
 * model and the view, and on every get() it pulls one of each and builds a fresh presenter through
 * newInstance.
 */
package com.dranemex.module.vip.mvp.presenter;

import dagger.internal.Factory;

import contract.EasypayPreferentialContract;
import contract.EasypayPreferentialView;

import javax.inject.Provider;

public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {
  private final Provider<EasypayPreferentialContract> modelProvider;

  private final Provider<EasypayPreferentialView> viewProvider;

  public EasypayPreferentialPresenter_Factory(
      Provider<EasypayPreferentialContract> modelProvider,
      Provider<EasypayPreferentialView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypayPreferentialPresenter get() {
    // Both providers are asked again on each call, so whether the model and view are shared
    // depends on those providers.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the two providers. Nothing is resolved until get() is called.
   */
  public static EasypayPreferentialPresenter_Factory create(
      Provider<EasypayPreferentialContract> modelProvider,
      Provider<EasypayPreferentialView> viewProvider) {
    return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Lets callers build the presenter from ready instances without going through providers.
   */
  public static EasypayPreferentialPresenter newInstance(EasypayPreferentialContract model,
      EasypayPreferentialView rootView) {
    return new EasypayPreferentialPresenter(model, rootView);
  }
}

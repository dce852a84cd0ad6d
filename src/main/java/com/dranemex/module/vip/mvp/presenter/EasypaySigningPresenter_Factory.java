/*
 * Gives Dagger a way to build EasypaySigningPresenter. On each get() it pulls a model and a view
 * from the stored providers and builds a new presenter through newInstance.
 */
package com.dranemex.module.vip.mvp.presenter;

import contract.IEasypaySigningModel;
import contract.EasypaySigningView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {
  private final Provider<IEasypaySigningModel> modelProvider;

  private final Provider<EasypaySigningView> viewProvider;

  public EasypaySigningPresenter_Factory(Provider<IEasypaySigningModel> modelProvider,
      Provider<EasypaySigningView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypaySigningPresenter get() {
    // No instance is kept here, so each call makes a new presenter from whatever the providers
    // return at that moment.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static EasypaySigningPresenter_Factory create(Provider<IEasypaySigningModel> modelProvider,
      Provider<EasypaySigningView> viewProvider) {
    return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds the presenter directly from ready instances, bypassing the providers.
   */
  public static EasypaySigningPresenter newInstance(IEasypaySigningModel model,
      EasypaySigningView rootView) {
    return new EasypaySigningPresenter(model, rootView);
  }
}

/*
 * Gives Dagger a way to build EasypayVipSecondPresenter. It stores model and view providers, and
 * on each get() it resolves both and creates a new presenter through newInstance.
 */
package com.dranemex.module.vip.mvp.presenter;

import contract.EasypayVipSecondContract;
import contract.EasypayVipSecondView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasypayVipSecondPresenter_Factory implements Factory<EasypayVipSecondPresenter> {
  private final Provider<EasypayVipSecondContract> modelProvider;

  private final Provider<EasypayVipSecondView> viewProvider;

  public EasypayVipSecondPresenter_Factory(Provider<EasypayVipSecondContract> modelProvider,
      Provider<EasypayVipSecondView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EasypayVipSecondPresenter get() {
    // Resolves the model and the view on every call, so repeated calls give separate presenters.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static EasypayVipSecondPresenter_Factory create(
      Provider<EasypayVipSecondContract> modelProvider, Provider<EasypayVipSecondView> viewProvider) {
    return new EasypayVipSecondPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds the presenter from ready instances without providers.
   */
  public static EasypayVipSecondPresenter newInstance(EasypayVipSecondContract model,
      EasypayVipSecondView rootView) {
    return new EasypayVipSecondPresenter(model, rootView);
  }
}

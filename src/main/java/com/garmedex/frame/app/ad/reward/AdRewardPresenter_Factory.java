/*
 * Builds an AdRewardPresenter on each get() call from four providers. The data source and view go
 * into the constructor, then AdRewardPresenterInjector sets the error handler and the ad config
 * list on the new instance. Every provider is queried again on each call, so any sharing of
 * instances is decided by the providers, not here.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import adreward.AdRewardDataSource;
import adreward.AdRewardView;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger's factory for AdRewardPresenter, in the generated form. */
public final class AdRewardPresenter_Factory implements Factory<AdRewardPresenter> {
  private final Provider<AdRewardDataSource> modelProvider;
  private final Provider<AdRewardView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  /**
   * RewardModule declares an activity-scoped List<AdControllerInfo> binding that starts as an
   * empty list.
   */
  private final Provider<List<AdControllerInfo>> listProvider;

  public AdRewardPresenter_Factory(Provider<AdRewardDataSource> modelProvider, Provider<AdRewardView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<List<AdControllerInfo>> listProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.listProvider = listProvider;
  }

  @Override
  public AdRewardPresenter get() {
    // Constructor arguments come first because the injected fields can only be set once the
    // instance exists; the presenter's constructor sees those fields unset.
    AdRewardPresenter instance = new AdRewardPresenter(modelProvider.get(), viewProvider.get());
    AdRewardPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AdRewardPresenterInjector.injectAdList(instance, listProvider.get());
    return instance;
  }

  public static AdRewardPresenter_Factory create(Provider<AdRewardDataSource> modelProvider, Provider<AdRewardView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<List<AdControllerInfo>> listProvider) {
    return new AdRewardPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, listProvider);
  }
}

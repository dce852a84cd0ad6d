/*
 * Builds the object graph for the reward or full-screen video page and injects its presenter. The
 * builder needs both an AppComponent and an AdRewardView. Model, ad list and presenter are each
 * scoped, so one instance of each serves the whole component. The repository manager and error
 * handler are pulled from the AppComponent on every request. inject stores that single presenter
 * in the activity's mPresenter field.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import adreward.AdRewardView;

import java.util.List;

import com.jess.arms.di.component.AppComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.RepositoryManager;

public final class DaggerRewardOrFullVideoAdComponent implements RewardOrFullVideoAdComponent {
  private javax.inject.Provider<RepositoryManager> appProvider;

  private javax.inject.Provider<AdRewardModel> adRewardModelProvider;

  private javax.inject.Provider<AdRewardView> adRewardViewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<List<AdControllerInfo>> adListProvider;

  private javax.inject.Provider<AdRewardPresenter> adRewardPresenterProvider;

  /**
   * Private, so instances come only from Builder.build after both arguments are checked.
   */
  private DaggerRewardOrFullVideoAdComponent(AppComponent appComponentParam,
      AdRewardView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static RewardOrFullVideoAdComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives providers created above it, so the model, view, error handler and list
   * providers must all exist before the presenter factory is built.
   */
  private void initialize(final AppComponent appComponentParam, AdRewardView viewParam) {
    this.appProvider = new AppManagerProvider(appComponentParam);
    this.adRewardModelProvider = DoubleCheck.provider(AdRewardModel_Factory.create(appProvider));
    this.adRewardViewProvider = InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    // The list provider is scoped, so every get() returns the same List instance and the presenter
    // is always given that one list.
    this.adListProvider = DoubleCheck.provider(RewardModule_ProvideAdListFactory.create());
    this.adRewardPresenterProvider = DoubleCheck.provider(AdRewardPresenter_Factory.create((javax.inject.Provider)adRewardModelProvider, adRewardViewProvider, errorHandlerProvider, adListProvider));
  }

  @Override
  public void inject(RewardOrFullVideoAdActivity activity) {
    injectRewardOrFullVideoAdActivity(activity);
  }

  private RewardOrFullVideoAdActivity injectRewardOrFullVideoAdActivity(
      RewardOrFullVideoAdActivity instance) {
    // Repeated inject calls on one component all receive the same cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, adRewardPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements RewardOrFullVideoAdComponent.Builder {
    private AdRewardView view;

    private AppComponent appComponent;

    @Override
    public RewardOrFullVideoAdComponent build() {
      // Throws if setView or setAppComponent was skipped; the setters already reject null, so a
      // built component always has both.
      Preconditions.checkBuilderRequirement(view, AdRewardView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRewardOrFullVideoAdComponent(appComponent, view);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(AdRewardView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Asks the AppComponent for its repository manager on each get() and throws a
   * NullPointerException with this message if it returns null.
   */
  private static class AppManagerProvider implements javax.inject.Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as AppManagerProvider, applied to the RxErrorHandler.
   */
  private static class ErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Builds the object graph for the insert page screen and puts its presenter into the activity. The
 * builder needs both an AppComponent and an InsertPageView. initialize then wires providers so
 * that the model and the presenter are each created once per component and reused. The repository
 * manager and the error handler are fetched from the AppComponent each time they are requested.
 * inject hands that single presenter to the activity's mPresenter field.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import adcallback.InsertPageView;

import com.jess.arms.di.component.AppComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.RepositoryManager;

public final class DaggerInsertPageComponent implements InsertPageComponent {
  private javax.inject.Provider<RepositoryManager> appProvider;

  private javax.inject.Provider<InsertPageModel> insertPageModelProvider;

  private javax.inject.Provider<InsertPageView> insertPageViewProvider;

  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<InsertPagePresenter> insertPagePresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked both arguments.
   */
  private DaggerInsertPageComponent(AppComponent appComponentParam, InsertPageView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static InsertPageComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each factory is handed providers that must already exist. The
   * repository provider comes before the model, and the model, view and error handler providers
   * come before the presenter. DoubleCheck wraps the model and the presenter, so every get() after
   * the first returns the same instance.
   */
  private void initialize(final AppComponent appComponentParam, InsertPageView viewParam) {
    this.appProvider = new AppManagerProvider(appComponentParam);
    this.insertPageModelProvider =
        DoubleCheck.provider(InsertPageModel_Factory.create(appProvider));
    this.insertPageViewProvider =
        InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.insertPagePresenterProvider =
        DoubleCheck.provider(
            InsertPagePresenter_Factory.create(
                (javax.inject.Provider) insertPageModelProvider, insertPageViewProvider, errorHandlerProvider));
  }

  @Override
  public void inject(InsertPageActivity activity) {
    injectInsertPageActivity(activity);
  }

  private InsertPageActivity injectInsertPageActivity(InsertPageActivity instance) {
    // Because the presenter provider is scoped, repeated inject calls on one component all receive
    // the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, insertPagePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements InsertPageComponent.Builder {
    private AppComponent appComponent;

    private InsertPageView insertPageView;

    @Override
    public InsertPageComponent build() {
      // Throws if either setter was never called, so a component cannot be built without a view or
      // an AppComponent.
      Preconditions.checkBuilderRequirement(insertPageView, InsertPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInsertPageComponent(appComponent, insertPageView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(InsertPageView view) {
      this.insertPageView = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's repositoryManager() to a Provider. It asks the AppComponent again on
   * every get() and throws a NullPointerException with the message below if that method returns
   * null.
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

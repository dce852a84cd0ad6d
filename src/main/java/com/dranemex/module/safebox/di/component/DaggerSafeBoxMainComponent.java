/*
 * Wires the safe-box main screen's dependencies. A builder collects the screen's view and the
 * app-wide AppComponent, and initialize chains providers so that the presenter is built from the
 * model, the view and a picture-scan engine. The model, engine and presenter providers are wrapped
 * in DoubleCheck, so one component instance creates each of them at most once. Because of that,
 * the activity and the presenter factory draw from the same cached engine. Both view and
 * appComponent must be set before build is called.
 */
package com.dranemex.module.safebox.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.safebox.di.module.SafeBoxMainModule_ProvidePicScanEngineFactory;
import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.model.SafeBoxMainModel;
import com.dranemex.module.safebox.mvp.model.SafeBoxMainModel_Factory;
import com.dranemex.module.safebox.mvp.presenter.SafeBoxMainPresenter;
import com.dranemex.module.safebox.mvp.presenter.SafeBoxMainPresenter_Factory;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxMainActivity;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxMainActivity_MembersInjector;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerSafeBoxMainComponent implements SafeBoxMainComponent {
  private Provider<PicScanEngine> providePicScanEngineProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<SafeBoxMainModel> safeBoxMainModelProvider;

  private Provider<SafeBoxMainPresenter> safeBoxMainPresenterProvider;

  private Provider<SafeBoxMainContract.View> viewProvider;

  /**
   * Private, so the builder is the only way in, and it has already checked both arguments.
   */
  private DaggerSafeBoxMainComponent(AppComponent appComponentParam, SafeBoxMainContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static SafeBoxMainComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SafeBoxMainComponent.Builder {
    private AppComponent appComponent;

    private SafeBoxMainContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      // Rejects null at once, rather than failing later at build.
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public SafeBoxMainComponent build() {
      // Throws if view or appComponent was never supplied, so a half-configured builder cannot
      // produce a component.
      Preconditions.checkBuilderRequirement(this.view, SafeBoxMainContract.View.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerSafeBoxMainComponent(appComponent, view);
    }

    @Override
    public Builder view(SafeBoxMainContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Each provider is created before any provider that takes it as a dependency. Nothing is
   * instantiated here; objects are made on the first get.
   */
  private void initialize(final AppComponent appComponentParam, final SafeBoxMainContract.View viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.safeBoxMainModelProvider =
        DoubleCheck.provider(SafeBoxMainModel_Factory.create(repositoryManagerProvider));
    // The view is already built, so it is wrapped as a fixed value instead of a lazily cached
    // provider.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.providePicScanEngineProvider =
        DoubleCheck.provider(SafeBoxMainModule_ProvidePicScanEngineFactory.create(viewProvider));
    this.safeBoxMainPresenterProvider =
        DoubleCheck.provider(
            SafeBoxMainPresenter_Factory.create(
                (Provider) safeBoxMainModelProvider, viewProvider, providePicScanEngineProvider));
  }

  @Override
  public void inject(SafeBoxMainActivity activity) {
    injectSafeBoxMainActivity(activity);
  }

  /**
   * Getting the presenter first causes the model and engine to be created. The engine get that
   * follows then returns that same cached engine.
   */
  private SafeBoxMainActivity injectSafeBoxMainActivity(SafeBoxMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, safeBoxMainPresenterProvider.get());
    SafeBoxMainActivity_MembersInjector.injectMPicScanEngine(
        instance, providePicScanEngineProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks AppComponent on every call. A null result throws with this message instead of being
      // handed on.
      return Preconditions.checkNotNull(
          this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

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

import d.a.a_2;

import dagger.internal.c_2;
import dagger.internal.d_2;

/**
 * Component for the safe-box screen. It wires the model, view, PicScanEngine and presenter, then
 * injects them into SafeBoxMainActivity.
 */
public final class DaggerSafeBoxMainComponent implements SafeBoxMainComponent {
  private a_2<PicScanEngine> providePicScanEngineProvider;

  private a_2<IRepositoryManager> repositoryManagerProvider;

  private a_2<SafeBoxMainModel> safeBoxMainModelProvider;

  private a_2<SafeBoxMainPresenter> safeBoxMainPresenterProvider;

  private a_2<SafeBoxMainContract.View> viewProvider;

  /**
   * Reached only through Builder.build(), which passes both arguments on. All providers are
   * created once, here.
   */
  private DaggerSafeBoxMainComponent(AppComponent appComponentParam, SafeBoxMainContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static SafeBoxMainComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the view and the app component until build() creates the component from them.
   */
  private static final class Builder implements SafeBoxMainComponent.Builder {
    private AppComponent appComponent;

    private SafeBoxMainContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = d_2.b(appComponentParam);
      return this;
    }

    @Override
    public SafeBoxMainComponent build() {
      d_2.a(this.view, SafeBoxMainContract.View.class);
      d_2.a(this.appComponent, AppComponent.class);
      return new DaggerSafeBoxMainComponent(appComponent, view);
    }

    @Override
    public Builder view(SafeBoxMainContract.View view) {
      this.view = d_2.b(view);
      return this;
    }
  }

  /**
   * Order matters: each factory is created from providers assigned on earlier lines, so moving a
   * line up leaves it holding a null field. The presenter factory needs the model, view and engine
   * providers.
   */
  private void initialize(final AppComponent appComponentParam, final SafeBoxMainContract.View viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.safeBoxMainModelProvider =
        dagger.internal.a_2.b(SafeBoxMainModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = c_2.a(viewParam);
    this.providePicScanEngineProvider =
        dagger.internal.a_2.b(SafeBoxMainModule_ProvidePicScanEngineFactory.create(viewProvider));
    this.safeBoxMainPresenterProvider =
        dagger.internal.a_2.b(
            SafeBoxMainPresenter_Factory.create(
                (a_2) safeBoxMainModelProvider, viewProvider, providePicScanEngineProvider));
  }

  @Override
  public void inject(SafeBoxMainActivity activity) {
    injectSafeBoxMainActivity(activity);
  }

  private SafeBoxMainActivity injectSafeBoxMainActivity(SafeBoxMainActivity instance) {
    // Getting the presenter first also runs the engine provider, which needs the view given to the
    // builder.
    BaseActivity_MembersInjector.injectMPresenter(instance, safeBoxMainPresenterProvider.get());
    SafeBoxMainActivity_MembersInjector.injectMPicScanEngine(
        instance, providePicScanEngineProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements a_2<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return d_2.c(
          this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

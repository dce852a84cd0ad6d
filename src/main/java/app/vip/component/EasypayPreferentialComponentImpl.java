/*
 * Implements EasypayPreferentialComponent by wiring a small provider graph: the AppComponent's
 * repository manager feeds a cached model, and that model together with the bound view feeds a
 * cached presenter. The Builder collects both inputs and build() rejects the component if either
 * one is missing. The constructor runs initialize() once, after which inject() only pulls the
 * presenter and sets it on the activity.
 */
package app.vip.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;

import contract.EasypayPreferentialView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import com.jess.arms.integration.RepositoryManager;

public final class EasypayPreferentialComponentImpl implements EasypayPreferentialComponent {
  private Provider<EasypayPreferentialModel> modelProvider;

  private Provider<RepositoryManager> appServiceProvider;

  private Provider<EasypayPreferentialView> viewInstance;

  private Provider<EasypayPreferentialPresenter> presenterProvider;

  private void initialize(final AppComponent appComponentParam,
      final EasypayPreferentialView viewParam) {
    // Providers are created in dependency order: the repository provider must exist before the
    // model factory captures it, and the model and view must exist before the presenter factory
    // does, or a factory would capture a field that is still null.
    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    // DoubleCheck caches the first result, so one component instance creates at most one model and
    // one presenter, however many times inject() runs.
    this.modelProvider = DoubleCheck.provider(EasypayPreferentialModel_Factory.create(appServiceProvider));
    this.viewInstance = InstanceFactory.create(viewParam);
    this.presenterProvider = DoubleCheck.provider(EasypayPreferentialPresenter_Factory.create((Provider) modelProvider, viewInstance));
  }

  private EasypayPreferentialComponentImpl(AppComponent appComponentParam,
      EasypayPreferentialView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypayPreferentialComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EasypayPreferentialActivity easypayPreferentialActivity) {
    injectEasypayPreferentialActivity(easypayPreferentialActivity);
  }

  private EasypayPreferentialActivity injectEasypayPreferentialActivity(
      EasypayPreferentialActivity instance) {
    // Sets the cached presenter into the activity's mPresenter member through the base activity's
    // injector; nothing else on the activity is injected here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements EasypayPreferentialComponent.Builder {
    private EasypayPreferentialView viewModule;

    private AppComponent appComponent;

    @Override
    public EasypayPreferentialComponent build() {
      // Throws if viewModule() or appComponent() was never called, so a component is never built
      // with a missing input.
      Preconditions.checkBuilderRequirement(viewModule, EasypayPreferentialView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EasypayPreferentialComponentImpl(appComponent, viewModule);
    }

    @Override
    public Builder viewModule(EasypayPreferentialView view) {
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppServiceProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Asks the AppComponent on every get(); a null repository manager fails here with a
      // NullPointerException carrying this message rather than later inside the model.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

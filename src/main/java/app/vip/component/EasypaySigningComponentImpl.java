/*
 * Implements EasypaySigningComponent: initialize() chains the AppComponent's repository manager
 * into a cached EasypaySigningModel, then the model and the bound view into a cached
 * EasypaySigningPresenter. The Builder gathers the view and AppComponent, and build() refuses to
 * proceed without either. inject() just hands the cached presenter to the activity.
 */
package app.vip.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;

import contract.EasypaySigningView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import com.jess.arms.integration.RepositoryManager;

public final class EasypaySigningComponentImpl implements EasypaySigningComponent {
  private Provider<EasypaySigningModel> modelProvider;

  private Provider<RepositoryManager> appServiceProvider;

  private Provider<EasypaySigningView> viewInstance;

  private Provider<EasypaySigningPresenter> presenterProvider;

  private void initialize(final AppComponent appComponentParam,
      final EasypaySigningView viewParam) {
    // Order matters: each factory captures the providers created above it, so moving a line up
    // would hand a factory a field that is still null.
    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(EasypaySigningModel_Factory.create(appServiceProvider));
    this.viewInstance = InstanceFactory.create(viewParam);
    // Wrapping in DoubleCheck means repeated inject() calls on one component reuse the same
    // presenter, and the model it holds is likewise created only once.
    this.presenterProvider = DoubleCheck.provider(EasypaySigningPresenter_Factory.create((Provider) modelProvider, viewInstance));
  }

  private EasypaySigningComponentImpl(AppComponent appComponentParam,
      EasypaySigningView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypaySigningComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EasypaySigningActivity easypaySigningActivity) {
    injectEasypaySigningActivity(easypaySigningActivity);
  }

  private EasypaySigningActivity injectEasypaySigningActivity(EasypaySigningActivity instance) {
    // Assigns the presenter to the activity's mPresenter member through the base activity's
    // injector; nothing else on the activity is injected here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements EasypaySigningComponent.Builder {
    private EasypaySigningView viewModule;

    private AppComponent appComponent;

    @Override
    public EasypaySigningComponent build() {
      // Throws if either setter was skipped, so initialize() always receives both the view and the
      // AppComponent.
      Preconditions.checkBuilderRequirement(viewModule, EasypaySigningView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EasypaySigningComponentImpl(appComponent, viewModule);
    }

    @Override
    public Builder viewModule(EasypaySigningView view) {
      // checkNotNull makes a null argument fail immediately at the setter instead of at build().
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
      // Fails with a NullPointerException and this message if the AppComponent returns null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Implements EasypayVipComponent with one provider chain: the AppComponent's repository manager
 * feeds a cached EasypayVipSecondModel, and that model plus the bound view feed a cached
 * EasypayVipSecondPresenter. Both injectNormal() and injectConsumable() read the same
 * presenterProvider, so the two activity types receive the same kind of presenter and differ only
 * in which activity class is filled. The Builder must get both inputs before build(), and the
 * constructor calls initialize() once.
 */
package app.vip.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;

import contract.EasypayVipSecondView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import com.jess.arms.integration.RepositoryManager;

public final class EasypayVipComponentImpl implements EasypayVipComponent {
  private Provider<EasypayVipSecondModel> modelProvider;

  private Provider<RepositoryManager> appServiceProvider;

  private Provider<EasypayVipSecondView> viewInstance;

  private Provider<EasypayVipSecondPresenter> presenterProvider;

  private void initialize(final AppComponent appComponentParam,
      final EasypayVipSecondView viewParam) {
    // Each provider is built after the ones it wraps; reordering these lines would hand a factory
    // a field that is still null.
    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(EasypayVipSecondModel_Factory.create(appServiceProvider));
    this.viewInstance = InstanceFactory.create(viewParam);
    // DoubleCheck caches the presenter per component: if one component instance injects a normal
    // activity and then a consumable one, both end up holding the same presenter object.
    this.presenterProvider = DoubleCheck.provider(EasypayVipSecondPresenter_Factory.create((Provider) modelProvider, viewInstance));
  }

  private EasypayVipComponentImpl(AppComponent appComponentParam, EasypayVipSecondView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypayVipComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void injectNormal(EasypayVipNormalActivity easypayVipNormalActivity) {
    injectEasypayVipNormalActivity(easypayVipNormalActivity);
  }

  @Override
  public void injectConsumable(ConsumableVipActivity consumableVipActivity) {
    injectConsumableVipActivity(consumableVipActivity);
  }

  private ConsumableVipActivity injectConsumableVipActivity(ConsumableVipActivity instance) {
    // Sets the presenter into the activity's mPresenter member; the normal-activity path below
    // does the same with the same provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private EasypayVipNormalActivity injectEasypayVipNormalActivity(
      EasypayVipNormalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements EasypayVipComponent.Builder {
    private EasypayVipSecondView viewModule;

    private AppComponent appComponent;

    @Override
    public EasypayVipComponent build() {
      // Fails the build if either setter was skipped, since initialize() needs both the view and
      // the AppComponent.
      Preconditions.checkBuilderRequirement(viewModule, EasypayVipSecondView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EasypayVipComponentImpl(appComponent, viewModule);
    }

    @Override
    public Builder viewModule(EasypayVipSecondView view) {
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
      // Reads the repository manager from AppComponent on each call and throws a
      // NullPointerException with this message if it is null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

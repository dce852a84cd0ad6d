/*
 * Builds and wires the object graph for one HealthyMainFragment. The builder takes the view and
 * AppComponent, the constructor creates all providers in initialize(), and inject() sets only the
 * fragment's presenter. The model, the list of FontConfig entries, the adapter and the presenter
 * are memoized for the life of this component. Application-level values are looked up from
 * AppComponent each time they are requested.
 */
package app.allanor.di;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import app.di.adapter.HealthyItemListFactory;
import app.di.adapter.HealthyMainAdapterFactory;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import fontconfig.FontConfig;
import app.allanor.factory.HealthyMainPresenterFactory;
import app.allanor.mvp.contract.HealthyMainView;
import app.allanor.mvp.module.HealthyMainModelModule_ProvideHealthyMainModelFactory;

import com.jess.arms.base.BaseFragment_MembersInjector;
import repaircontract.HealthyMainModel;
import com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter;
import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;
import com.dranemex.module.allanor.mvp.ui.fragment.HealthyMainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance returned by build() starts with fresh memoized providers, so fragments injected by
 * separate components do not share a presenter, adapter or list.
 */
@SuppressWarnings("unchecked")
public final class DaggerHealthyMainComponent implements HealthyMainComponent {
  /**
   * Wrapped in DoubleCheck: the model is created once from the repository manager and then reused.
   */
  private Provider<HealthyMainModel> healthyMainModelProvider;

  private Provider<RepositoryManager> repositoryProvider;

  private Provider<HealthyMainView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> commonUtilsProvider;

  private Provider<Application> applicationProvider;

  /**
   * One list instance per component; it is handed to the presenter factory, not injected into the
   * fragment.
   */
  private Provider<ArrayList<FontConfig>> adapterListProvider;

  private Provider<HealthyMainAdapter> adapterProvider;

  private Provider<HealthyMainFragmentPresenter> presenterProvider;

  /**
   * Private; callers go through builder(), so both required inputs are checked first.
   */
  private DaggerHealthyMainComponent(
      AppComponent appComponentParam, HealthyMainView viewParam) {
    initialize(appComponentParam, viewParam);

  }

  public static HealthyMainComponent.Builder builder() {
    return new HealthyMainComponentBuilder();
  }

  /**
   * Every provider must be assigned before the presenter line, since
   * HealthyMainPresenterFactory.create captures these references immediately. The list provider is
   * created ahead of the adapter provider, but neither depends on the other.
   */
  private void initialize(final AppComponent appComponentParam, final HealthyMainView viewParam){
    this.healthyMainModelProvider = DoubleCheck.provider(HealthyMainModelModule_ProvideHealthyMainModelFactory.create(repositoryProvider = new RepositoryProvider(appComponentParam)));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.commonUtilsProvider = new CommonUtilsProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.adapterListProvider = DoubleCheck.provider(HealthyItemListFactory.create());
    this.adapterProvider = DoubleCheck.provider(HealthyMainAdapterFactory.create());
    // The parameter order here puts the item list before the adapter, the reverse of the AllaNor
    // component; it must follow this factory's create signature.
    this.presenterProvider = DoubleCheck.provider(HealthyMainPresenterFactory.create(healthyMainModelProvider, viewProvider, errorHandlerProvider, commonUtilsProvider, applicationProvider, adapterListProvider, adapterProvider));
  }

  @Override
  public void inject(HealthyMainFragment fragment) {

    injectHealthyMainFragment(fragment);

  }


  /**
   * Only the presenter field is set here; unlike the AllaNor component, no adapter is injected
   * into the fragment directly.
   */
  private HealthyMainFragment injectHealthyMainFragment(HealthyMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    return instance;
  }


  /**
   * Both inputs are mandatory: the setters throw NullPointerException on null, and build() throws
   * IllegalStateException if either was skipped.
   */
  private static final class HealthyMainComponentBuilder implements HealthyMainComponent.Builder {
    private HealthyMainView view;

    private AppComponent appComponent;


    @Override
    public HealthyMainComponent build() {
      Preconditions.checkBuilderRequirement(view, HealthyMainView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHealthyMainComponent(appComponent, view);
    }


    @Override
    public HealthyMainComponent.Builder view(HealthyMainView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }


    @Override
    public HealthyMainComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Delegating providers: each get() asks AppComponent again and fails with a NullPointerException
   * carrying the message if the answer is null.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonUtilsProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    CommonUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the model factory in initialize().
   */
  private static class RepositoryProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

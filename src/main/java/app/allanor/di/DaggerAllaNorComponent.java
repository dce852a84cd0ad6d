/*
 * Builds and wires the object graph for one AllaNorFragment. The builder collects the view and
 * AppComponent, the constructor runs initialize() to create every provider, and inject() then
 * pulls the presenter and adapter from those providers into the fragment. App-wide values
 * (repository manager, error handler, app manager, application) are fetched from AppComponent on
 * each get(). The model, adapter, item list and presenter are memoized per component instance.
 */
package app.allanor.di;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import app.di.adapter.AllaNorAdapterFactory;
import app.di.adapter.AllaNorItemListFactory;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import app.allanor.factory.AllaNorPresenterFactory;
import app.allanor.mvp.contract.AllaNorView;
import app.allanor.mvp.module.AllaNorModelModule_ProvideAllaNorModelFactory;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.jess.arms.base.BaseFragment_MembersInjector;
import repaircontract.AllaNorModel;
import com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;
import com.dranemex.module.allanor.mvp.ui.fragment.AllaNorAdapterInjector;
import com.dranemex.module.allanor.mvp.ui.fragment.AllaNorFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for AllaNorFragment. Scoped bindings live as long as this instance, so each build()
 * yields its own presenter, adapter and item list.
 */
@SuppressWarnings("unchecked")
public final class DaggerAllaNorComponent implements AllaNorComponent {
  /**
   * Wrapped in DoubleCheck, so every consumer on this component gets one model built from the
   * repository manager.
   */
  private Provider<AllaNorModel> allaNorModelProvider;

  private Provider<RepositoryManager> repositoryProvider;

  private Provider<AllaNorView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> commonUtilsProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized adapter; the fragment injection and the presenter factory both draw from this same
   * provider.
   */
  private Provider<AllaNorRcvAdapter> adapterProvider;

  private Provider<ArrayList<FuncItemBean>> adapterListProvider;

  private Provider<AllaNorFragmentPresenter> allaNorFragmentPresenterProvider;

  private DaggerAllaNorComponent(
      AppComponent appComponentParam, AllaNorView viewParam) {
    initialize(appComponentParam, viewParam);

  }

  public static AllaNorComponent.Builder builder() {
    return new AllaNorComponentBuilder();
  }

  /**
   * Order matters here: each provider handed to AllaNorPresenterFactory must already be assigned,
   * because create() receives the provider references at that moment, and moving the presenter
   * line up would pass nulls. The repository provider is created inline while building the model
   * provider and feeds only that factory.
   */
  private void initialize(final AppComponent appComponentParam, final AllaNorView viewParam){
    this.allaNorModelProvider = DoubleCheck.provider(AllaNorModelModule_ProvideAllaNorModelFactory.create(repositoryProvider = new RepositoryProvider(appComponentParam)));
    // Returns the view object passed to the builder.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.commonUtilsProvider = new CommonUtilsProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.adapterProvider = DoubleCheck.provider(AllaNorAdapterFactory.create());
    this.adapterListProvider = DoubleCheck.provider(AllaNorItemListFactory.create());
    // Argument order must match the parameters of AllaNorPresenterFactory.create; here the adapter
    // provider comes before the item list provider.
    this.allaNorFragmentPresenterProvider = DoubleCheck.provider(AllaNorPresenterFactory.create(allaNorModelProvider, viewProvider, errorHandlerProvider, commonUtilsProvider, applicationProvider, adapterProvider, adapterListProvider));
  }

  @Override
  public void inject(AllaNorFragment fragment) {

    injectAllaNorFragment(fragment);

  }


  /**
   * Sets the presenter field through the base fragment's injector first, then the adapter field.
   * Both values come from memoized providers, so repeated inject() calls on one component hand out
   * the same presenter and adapter.
   */
  private AllaNorFragment injectAllaNorFragment(AllaNorFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, this.allaNorFragmentPresenterProvider.get());
    AllaNorAdapterInjector.injectAdapter(instance, this.adapterProvider.get());
    return instance;
  }


  /**
   * Collects the two required inputs; each setter rejects null at once with a
   * NullPointerException.
   */
  private static final class AllaNorComponentBuilder implements AllaNorComponent.Builder {
    private AllaNorView view;

    private AppComponent appComponent;


    /**
     * Throws IllegalStateException when view or appComponent was never set, so a component is only
     * built with both.
     */
    @Override
    public AllaNorComponent build() {
      Preconditions.checkBuilderRequirement(view, AllaNorView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAllaNorComponent(appComponent, view);
    }


    @Override
    public AllaNorComponent.Builder view(AllaNorView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }


    @Override
    public AllaNorComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these delegating providers asks AppComponent again on every get() and throws a
   * NullPointerException carrying the given message if the answer is null.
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
   * Used only by the model factory in initialize().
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

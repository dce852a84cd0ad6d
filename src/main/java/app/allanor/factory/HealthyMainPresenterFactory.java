/*
 * Produces HealthyMainFragmentPresenter objects for Dagger: get() builds the presenter from the
 * model and view through newInstance, then sets the error handler, app manager, application,
 * FontConfig data list and adapter on it through HealthyMainFragmentPresenterInjector. create()
 * and the constructor only store the seven providers. Each get() call draws a fresh value from
 * every one of them, so sharing between presenters is decided by the providers' own scoping.
 */
package app.allanor.factory;

import android.app.Application;

import com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter;
import com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenterInjector;
import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

import repaircontract.HealthyMainModel;
import app.allanor.mvp.contract.HealthyMainView;

import fontconfig.FontConfig;

public final class HealthyMainPresenterFactory implements Factory<HealthyMainFragmentPresenter> {
  private final Provider<HealthyMainModel> modelProvider;

  private final Provider<HealthyMainView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the FontConfig list that becomes the presenter's main item data list.
   */
  private final Provider<ArrayList<FontConfig>> dataListProvider;

  private final Provider<HealthyMainAdapter> adapterProvider;

  /**
   * Parameters take the data list provider before the adapter provider, matching the injection
   * order in get(); create() forwards them in that same order.
   */
  public HealthyMainPresenterFactory(
      Provider<HealthyMainModel> modelProvider,
      Provider<HealthyMainView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<ArrayList<FontConfig>> dataListProvider,
      Provider<HealthyMainAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.dataListProvider = dataListProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Not cached: each call goes through newInstance and so returns a new presenter object.
   */
  @Override
  public HealthyMainFragmentPresenter get() {
    // Only the model and view reach the constructor; every other member is injected afterwards, so
    // none of them is set while the constructor runs.
    HealthyMainFragmentPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    HealthyMainFragmentPresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    HealthyMainFragmentPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    HealthyMainFragmentPresenterInjector.injectApplication(instance, applicationProvider.get());
    // The data list is injected before the adapter here, while the AllaNor factory injects the
    // adapter first.
    HealthyMainFragmentPresenterInjector.injectMainRcvItemDataList(instance, dataListProvider.get());
    HealthyMainFragmentPresenterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static HealthyMainPresenterFactory create(
      Provider<HealthyMainModel> modelProvider,
      Provider<HealthyMainView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<ArrayList<FontConfig>> dataListProvider,
      Provider<HealthyMainAdapter> adapterProvider) {
    return new HealthyMainPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, dataListProvider, adapterProvider);
  }

  /**
   * Builds a presenter with no member injection, leaving the other five members uninjected.
   */
  public static HealthyMainFragmentPresenter newInstance(HealthyMainModel model, HealthyMainView view) {
    return new HealthyMainFragmentPresenter(model, view);
  }
}

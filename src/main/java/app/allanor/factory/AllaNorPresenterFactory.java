/*
 * Produces AllaNorFragmentPresenter objects for Dagger in two stages: get() first builds the
 * presenter from the model and view through newInstance, then hands it the error handler, app
 * manager, application, adapter and item data list through the static setters of
 * AllaNorFragmentPresenterInjector. The seven providers are captured once, by create() or the
 * constructor, and every get() call asks each of them for a value again. Whether two presenters
 * share an adapter or a list therefore depends on how those providers are scoped.
 */
package app.allanor.factory;

import android.app.Application;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter;
import com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenterInjector;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

import repaircontract.AllaNorModel;
import app.allanor.mvp.contract.AllaNorView;

/**
 * Dagger factory for the AllaNor presenter. The model and view are constructor arguments and the
 * rest are injected as members afterwards.
 */
public final class AllaNorPresenterFactory implements Factory<AllaNorFragmentPresenter> {
  private final Provider<AllaNorModel> modelProvider;

  private final Provider<AllaNorView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AllaNorRcvAdapter> adapterProvider;

  /**
   * Supplies the FuncItemBean list that is handed to injectMainRcvItemDataList; get() passes it
   * only to the presenter, not to the adapter.
   */
  private final Provider<ArrayList<FuncItemBean>> dataListProvider;

  public AllaNorPresenterFactory(
      Provider<AllaNorModel> modelProvider,
      Provider<AllaNorView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<AllaNorRcvAdapter> adapterProvider,
      Provider<ArrayList<FuncItemBean>> dataListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.adapterProvider = adapterProvider;
    this.dataListProvider = dataListProvider;
  }

  /**
   * Not cached: each call goes through newInstance, so every call returns a new presenter object.
   */
  @Override
  public AllaNorFragmentPresenter get() {
    // The presenter is constructed before any member injection, so its constructor sees only the
    // model and view; the other five members are not yet injected while it runs.
    AllaNorFragmentPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    AllaNorFragmentPresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    AllaNorFragmentPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    AllaNorFragmentPresenterInjector.injectApplication(instance, applicationProvider.get());
    AllaNorFragmentPresenterInjector.injectAdapter(instance, adapterProvider.get());
    // By the time this returns, all five injector calls have run, so callers of get() always
    // receive a fully injected presenter.
    AllaNorFragmentPresenterInjector.injectMainRcvItemDataList(instance, dataListProvider.get());
    return instance;
  }

  public static AllaNorPresenterFactory create(
      Provider<AllaNorModel> modelProvider,
      Provider<AllaNorView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<AllaNorRcvAdapter> adapterProvider,
      Provider<ArrayList<FuncItemBean>> dataListProvider) {
    return new AllaNorPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, adapterProvider, dataListProvider);
  }

  /**
   * Public and static so a presenter can be built without the providers; it does no member
   * injection and leaves those five members to whoever calls it.
   */
  public static AllaNorFragmentPresenter newInstance(AllaNorModel model, AllaNorView view) {
    return new AllaNorFragmentPresenter(model, view);
  }
}

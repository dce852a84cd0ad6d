/*
 * Produces the restore screen's presenter for Dagger: each get constructs it from the model and
 * view providers, then has QuadaZoInjector set its scan engine before returning it.
 */
package presenterfactory;

import com.dranemex.module.quadazo.PicScanEngine;
import com.dranemex.module.quadazo.mvp.model.QuadaZoRefactorModel;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoInjector;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoRefactorPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import quadazo.HistoryDeleteView;

/**
 * Builds the restore screen's presenter from its model and view, then injects the scan engine.
 */
public final class RefactorPresenterFactory implements Factory<QuadaZoRefactorPresenter> {
    private final Provider<QuadaZoRefactorModel> modelProvider;
    private final Provider<HistoryDeleteView> viewProvider;
    private final Provider<PicScanEngine> engineProvider;

    /**
     * Private, so instances come only from create, which takes the three providers in the same
     * order.
     */
    private RefactorPresenterFactory(Provider<QuadaZoRefactorModel> modelProvider, Provider<HistoryDeleteView> viewProvider,
                                     Provider<PicScanEngine> engineProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.engineProvider = engineProvider;
    }

    public static RefactorPresenterFactory create(Provider<QuadaZoRefactorModel> modelProvider, Provider<HistoryDeleteView> viewProvider,
                                                  Provider<PicScanEngine> engineProvider) {
        return new RefactorPresenterFactory(modelProvider, viewProvider, engineProvider);
    }

    @Override
    public QuadaZoRefactorPresenter get() {
        QuadaZoRefactorPresenter presenter = new QuadaZoRefactorPresenter(modelProvider.get(), viewProvider.get());
        // Injection runs after construction and before return, so a presenter from this factory
        // has its engine set before any caller gets it.
        QuadaZoInjector.injectPicScanEngine(presenter, engineProvider.get());
        return presenter;
    }
}

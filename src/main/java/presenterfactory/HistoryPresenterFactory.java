/*
 * Produces the restore history presenter for Dagger, building a new instance from the model and
 * view providers on each get.
 */
package presenterfactory;

import com.dranemex.module.quadazo.mvp.model.QuadaZoHistoryModel;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoHistoryPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import quadazo.QuadaZoView;

/**
 * Builds the restore history's presenter from its model and view.
 */
public final class HistoryPresenterFactory implements Factory<QuadaZoHistoryPresenter> {
    private final Provider<QuadaZoHistoryModel> modelProvider;
    private final Provider<QuadaZoView> viewProvider;

    /**
     * Private, so instances come only from create.
     */
    private HistoryPresenterFactory(Provider<QuadaZoHistoryModel> modelProvider, Provider<QuadaZoView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static HistoryPresenterFactory create(Provider<QuadaZoHistoryModel> modelProvider, Provider<QuadaZoView> viewProvider) {
        return new HistoryPresenterFactory(modelProvider, viewProvider);
    }

    @Override
    public QuadaZoHistoryPresenter get() {
        // Both providers are asked anew on every call, so each presenter receives whatever model
        // and view they return at that time.
        return new QuadaZoHistoryPresenter(modelProvider.get(), viewProvider.get());
    }
}

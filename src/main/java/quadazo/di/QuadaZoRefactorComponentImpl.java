/*
 * Builds the object graph for the refactor screen. It mirrors the history component and adds a
 * cached PicScanEngine. The builder checks that the view and AppComponent were set, and
 * initialize() wires repository manager to model, then model, view and engine to presenter.
 * inject() sets the presenter and the engine on the activity, both taken from cached providers.
 */
package quadazo.di;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.quadazo.mvp.model.QuadaZoRefactorModel;
import com.dranemex.module.quadazo.mvp.model.QuadaZoRefactorModel_Factory;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoRefactorPresenter;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoRefactorActivity;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoRefactorActivity_MembersInjector;
import com.dranemex.module.quadazo.PicScanEngine;

import javax.inject.Provider;

import app.quadazo.di.QuadaZoFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.di.component.AppComponent;
import quadazo.HistoryDeleteView;
import presenterfactory.RefactorPresenterFactory;

public final class QuadaZoRefactorComponentImpl implements QuadaZoRefactorComponent {
    private Provider<RepositoryManager> serviceProvider;

    private Provider<QuadaZoRefactorModel> modelProvider;

    /**
     * Holds the view the builder bound, not a Dagger module.
     */
    private Provider<HistoryDeleteView> moduleProvider;

    private Provider<PicScanEngine> adapterProvider;

    private Provider<QuadaZoRefactorPresenter> presenterProvider;

    /**
     * Runs initialize once, so all later injections share the providers built there.
     */
    private QuadaZoRefactorComponentImpl(AppComponent appComponent, HistoryDeleteView view) {
        initialize(appComponent, view);
    }

    public static RefactorComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponent, final HistoryDeleteView view) {

        // Looks up the repository manager from AppComponent on each get().
        this.serviceProvider = new RefactorServiceProvider(appComponent);

        // DoubleCheck makes the model a single instance within this component.
        this.modelProvider =
                DoubleCheck.provider(QuadaZoRefactorModel_Factory.create(serviceProvider));

        this.moduleProvider = InstanceFactory.create(view);

        // The engine comes from QuadaZoFactory with no inputs and is cached, so the presenter and
        // the activity hold the same instance.
        this.adapterProvider =
                DoubleCheck.provider(QuadaZoFactory.create());

        // The presenter needs the model, the view and the engine; creating it first triggers
        // creation of each of them.
        this.presenterProvider =
                DoubleCheck.provider(RefactorPresenterFactory.create(modelProvider, moduleProvider, adapterProvider));
    }

    @Override
    public void inject(QuadaZoRefactorActivity activity) {
        injectQuadaZoRefactorActivity(activity);
    }

    private QuadaZoRefactorActivity injectQuadaZoRefactorActivity(
            QuadaZoRefactorActivity instance) {
        // The presenter is set first, and its creation already builds the shared engine.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        // This returns the cached engine that the presenter received, not a new one.
        QuadaZoRefactorActivity_MembersInjector.injectMAdapter(instance, adapterProvider.get());
        return instance;
    }

    private static class RefactorServiceProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        RefactorServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            // Throws with this message if AppComponent returns null.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements RefactorComponentBuilder {
        private HistoryDeleteView view;

        private AppComponent appComponent;

        private Builder() {
        }

        @Override
        public Builder setModule(HistoryDeleteView view) {
            // Rejects null at set time rather than at build time.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder setDependency(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public QuadaZoRefactorComponent build() {
            // Fails fast if either required value was never supplied.
            Preconditions.checkBuilderRequirement(view, HistoryDeleteView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new QuadaZoRefactorComponentImpl(appComponent, view);
        }
    }
}

/*
 * Builds the object graph for the history screen. The builder checks that a QuadaZoView and an
 * AppComponent were both set, then the constructor wires the providers. The repository manager
 * comes from AppComponent, feeds a cached model, and the model plus the view feed a cached
 * presenter. inject() puts that presenter into the activity.
 */
package quadazo.di;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.quadazo.mvp.model.QuadaZoHistoryModel;
import com.dranemex.module.quadazo.mvp.model.QuadaZoHistoryModel_Factory;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoHistoryPresenter;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoHistoryActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.di.component.AppComponent;
import quadazo.QuadaZoView;
import presenterfactory.HistoryPresenterFactory;

public final class QuadaZoHistoryComponentImpl implements QuadaZoHistoryComponent {
    private Provider<RepositoryManager> serviceProvider;

    private Provider<QuadaZoHistoryModel> modelProvider;

    private Provider<QuadaZoView> viewProvider;

    private Provider<QuadaZoHistoryPresenter> presenterProvider;

    /**
     * Providers are wired once here, so every inject() call on this component reuses the same
     * model and presenter.
     */
    private QuadaZoHistoryComponentImpl(AppComponent appComponent, QuadaZoView view) {
        initialize(appComponent, view);
    }

    public static HistoryComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponent, final QuadaZoView view) {

        // Fetches the repository manager from AppComponent lazily, on each get().
        this.serviceProvider = new HistoryServiceProvider(appComponent);

        // DoubleCheck caches the first model it creates, making it a single instance for this
        // component.
        this.modelProvider =
                DoubleCheck.provider(QuadaZoHistoryModel_Factory.create(serviceProvider));

        // Wraps the already-checked, non-null view so that factories can request it.
        this.viewProvider = InstanceFactory.create(view);

        // The presenter is cached too, so injecting two activities through one component gives
        // both the same presenter.
        this.presenterProvider =
                DoubleCheck.provider(HistoryPresenterFactory.create(modelProvider, viewProvider));
    }

    @Override
    public void inject(QuadaZoHistoryActivity activity) {
        injectActivity(activity);
    }

    private QuadaZoHistoryActivity injectActivity(QuadaZoHistoryActivity instance) {
        // The first get() creates the presenter, which in turn creates the model and fetches the
        // repository manager.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static class HistoryServiceProvider implements Provider<RepositoryManager> {
        private final AppComponent appComponent;

        HistoryServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            // A null repository manager fails here, at first use, rather than when the component
            // is built.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements HistoryComponentBuilder {
        private QuadaZoView view;

        private AppComponent appComponent;

        private Builder() {
        }

        @Override
        public Builder setModule(QuadaZoView view) {
            // Null is rejected immediately, so build() only ever fails when a setter was never
            // called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder setDependency(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public QuadaZoHistoryComponent build() {
            // Both values are required; a missing one throws before any provider is created.
            Preconditions.checkBuilderRequirement(view, QuadaZoView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new QuadaZoHistoryComponentImpl(appComponent, view);
        }
    }
}

/*
 * Implements FrameHomeComponent, which supplies only a presenter to FrameHomeActivity. build()
 * checks that the view and AppComponent were set, and the constructor creates the providers.
 * inject then takes the cached presenter and hands it to the activity through the base activity
 * injector. The model and presenter are cached per component and the view is a fixed instance. The
 * application, app manager, error handler and repository manager are read from AppComponent on
 * every request.
 */
package app.frame.di;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.garmedex.frame.app.mvp.model.FrameHomeModel;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import javax.inject.Provider;

import com.jess.arms.di.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.garmedex.frame.app.mvp.model.FrameHomeModel_Factory;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter_Factory;

public final class DaggerFrameHomeComponent implements FrameHomeComponent {
    private Provider<RepositoryManager> repositoryProvider;

    private Provider<FrameHomeModel> frameHomeModelProvider;

    private Provider<contract.FrameHomeView> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppManager> clientProvider;

    private Provider<Application> applicationProvider;

    private Provider<FrameHomePresenter> presenterProvider;

    /**
     * Each provider is assigned before any factory that receives it. The repository provider comes
     * before the model, and the model, view, error handler, app manager and application providers
     * come before the presenter factory that holds them.
     */
    private void initialize(final AppComponent appComponentParam,
                            final contract.FrameHomeView viewParam) {
        this.repositoryProvider =
                new DaggerFrameHomeComponent.RepositoryProvider(
                        appComponentParam);
        this.frameHomeModelProvider =
                DoubleCheck.provider(FrameHomeModel_Factory.create(repositoryProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.errorHandlerProvider =
                new DaggerFrameHomeComponent.ErrorHandlerProvider(
                        appComponentParam);
        this.clientProvider =
                new DaggerFrameHomeComponent.ClientProvider(
                        appComponentParam);
        this.applicationProvider =
                new DaggerFrameHomeComponent.ApplicationProvider(
                        appComponentParam);
        // DoubleCheck makes the presenter a single instance per component, so repeated inject
        // calls share it.
        this.presenterProvider =
                DoubleCheck.provider(
                        FrameHomePresenter_Factory.create(
                                frameHomeModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                clientProvider,
                                applicationProvider));
    }

    /**
     * Returns the same object it was given; inject ignores the return value.
     */
    private FrameHomeActivity injectMembers(FrameHomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private DaggerFrameHomeComponent(final AppComponent appComponentParam,
                                     final contract.FrameHomeView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Returns a fresh builder on each call, so every built component has its own cached model and
     * presenter.
     */
    public static FrameHomeComponent.FrameHomeComponentBuilder builder() {
        return new FrameHomeComponentImplBuilder();
    }

    @Override
    public void inject(FrameHomeActivity activity) {
        injectMembers(activity);
    }

    private static final class FrameHomeComponentImplBuilder implements FrameHomeComponent.FrameHomeComponentBuilder {
        private contract.FrameHomeView view;

        private AppComponent appComponent;

        @Override
        public FrameHomeComponentImplBuilder setView(contract.FrameHomeView viewParam){
            // Null is rejected here with NullPointerException rather than later at build time.
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
        }

        @Override
        public FrameHomeComponentImplBuilder setAppComponent(AppComponent appComponentParam){
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public FrameHomeComponent build() {
            // Fails with IllegalStateException if either setter was skipped, so the constructor
            // never sees a null input.
            Preconditions.checkBuilderRequirement(view, contract.FrameHomeView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFrameHomeComponent(appComponent, view);
        }
    }

    /**
     * Forwards to AppComponent.application on each get and turns a null result into a
     * NullPointerException with the message shown.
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

    private static class ClientProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        ClientProvider(AppComponent appComponent) {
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
     * The repository manager read here feeds the model factory set up in initialize.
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

/*
 * Implements MyFragmentComponent for MyFragment, whose only injected member is its presenter, set
 * through the base fragment injector. The builder requires an IMyFragmentView and an AppComponent.
 * The constructor then wires providers so the model is built from the repository manager, and the
 * presenter from the model, view, error handler, app manager and application. The model and
 * presenter are cached for the life of one component, while the AppComponent-backed providers ask
 * AppComponent again on each get.
 */
package app.frame.di;

import android.app.Application;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.garmedex.frame.app.mvp.model.MyFragmentModel;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;

import javax.inject.Provider;

import com.jess.arms.di.component.AppComponent;
import contract.IMyFragmentView;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import model.MyFragmentModel_Factory;
import presenter.MyFragmentPresenter_Factory;

public final class DaggerMyFragmentComponent implements MyFragmentComponent {
    private Provider<RepositoryManager> repositoryProvider;

    private Provider<MyFragmentModel> myFragmentModelProvider;

    private Provider<IMyFragmentView> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppManager> clientProvider;

    private Provider<Application> applicationProvider;

    private Provider<MyFragmentPresenter> presenterProvider;

    /**
     * Order follows the dependencies. Each factory stores the provider references it receives, so
     * a field still null at that point would be stored as null inside the factory.
     */
    private void initialize(final AppComponent appComponentParam,
                            final IMyFragmentView viewParam) {
        this.repositoryProvider =
                new DaggerMyFragmentComponent.RepositoryProvider(
                        appComponentParam);
        this.myFragmentModelProvider =
                DoubleCheck.provider(MyFragmentModel_Factory.create(repositoryProvider));
        // The view given to setView is wrapped as it is, and every get returns that same object.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.errorHandlerProvider =
                new DaggerMyFragmentComponent.ErrorHandlerProvider(
                        appComponentParam);
        this.clientProvider =
                new DaggerMyFragmentComponent.ClientProvider(
                        appComponentParam);
        this.applicationProvider =
                new DaggerMyFragmentComponent.ApplicationProvider(
                        appComponentParam);
        // Cached with DoubleCheck, so the first inject creates the presenter and later injects
        // receive the same one.
        this.presenterProvider =
                DoubleCheck.provider(
                        MyFragmentPresenter_Factory.create(
                                myFragmentModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                clientProvider,
                                applicationProvider));
    }

    /**
     * Hands the cached presenter to the base fragment's injector; nothing else on MyFragment is
     * injected by this component.
     */
    private MyFragment injectMembers(MyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private DaggerMyFragmentComponent(final AppComponent appComponentParam,
                                      final IMyFragmentView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Typical use is builder().setAppComponent(app).setView(view).build().inject(fragment); the
     * two setters can be called in either order.
     */
    public static MyFragmentComponent.MyFragmentComponentBuilder builder() {
        return new MyFragmentComponentImplBuilder();
    }

    @Override
    public void inject(MyFragment fragment) {
        injectMembers(fragment);
    }

    private static final class MyFragmentComponentImplBuilder implements MyFragmentComponent.MyFragmentComponentBuilder {
        private IMyFragmentView view;

        private AppComponent appComponent;

        @Override
        public MyFragmentComponentImplBuilder setView(IMyFragmentView viewParam){
            // checkNotNull throws at once on null, so a missing view is caught at the call that
            // passed it.
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
        }

        @Override
        public MyFragmentComponentImplBuilder setAppComponent(AppComponent appComponentParam){
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public MyFragmentComponent build() {
            // Reports which required input is missing with an IllegalStateException before the
            // component is constructed.
            Preconditions.checkBuilderRequirement(view, IMyFragmentView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMyFragmentComponent(appComponent, view);
        }
    }

    /**
     * Not cached: each get calls AppComponent.application again, and a null result becomes a
     * NullPointerException.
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
     * Supplies the repository manager that MyFragmentModel_Factory receives in initialize.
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

/*
 * Implements ChangeIconComponent. The builder collects the view and the AppComponent, the
 * constructor wires a provider for every dependency, and inject pushes the presenter, layout
 * manager and adapter into FrameChangeIconActivity. Providers wrapped in DoubleCheck keep their
 * first result, so one component instance hands out a single model, icon list, adapter, presenter
 * and layout manager. The four nested provider classes forward to AppComponent on every get and
 * fail fast if it returns null.
 */
package app.frame.di;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.garmedex.frame.app.mvp.model.ChangeIconModel;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivityInjector;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import javax.inject.Provider;

import changeicon.di.ChangeIconAdapterFactory;
import changeicon.di.IconListFactory;
import changeicon.di.LayoutManagerFactory;
import com.jess.arms.di.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.garmedex.frame.app.mvp.model.ChangeIconModel_Factory;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter_Factory;

public final class DaggerChangeIconComponent implements ChangeIconComponent {
    private Provider<RepositoryManager> repositoryProvider;

    private Provider<ChangeIconModel> modelProvider;

    private Provider<contract.ChangeIconView> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppManager> clientProvider;

    private Provider<Application> applicationProvider;

    private Provider<List<ChangeIconBean>> beanListProvider;

    private Provider<ChangeIconAdapter> adapterProvider;

    private Provider<ChangeIconPresenter> presenterProvider;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Order matters because each factory keeps the provider references it is given at creation.
     * For example, beanListProvider must exist before the adapter factory is built, and the model,
     * view and adapter providers must exist before the presenter factory.
     */
    private void initialize(final AppComponent appComponentParam, final contract.ChangeIconView viewParam) {
        this.repositoryProvider = new DaggerChangeIconComponent.RepositoryProvider(appComponentParam);
        this.modelProvider = DoubleCheck.provider(ChangeIconModel_Factory.create(repositoryProvider));
        this.viewProvider = InstanceFactory.create(viewParam);
        this.errorHandlerProvider = new DaggerChangeIconComponent.ErrorHandlerProvider(appComponentParam);
        this.clientProvider = new DaggerChangeIconComponent.ClientProvider(appComponentParam);
        this.applicationProvider = new DaggerChangeIconComponent.ApplicationProvider(appComponentParam);
        // Both the adapter factory and the presenter factory receive this cached provider, so
        // within one component they are handed a single list instance.
        this.beanListProvider = DoubleCheck.provider(IconListFactory.create());
        this.adapterProvider = DoubleCheck.provider(ChangeIconAdapterFactory.create(beanListProvider));
        this.presenterProvider = DoubleCheck.provider(ChangeIconPresenter_Factory.create(modelProvider, viewProvider, errorHandlerProvider, clientProvider, applicationProvider, adapterProvider, beanListProvider));
        // The layout manager is built from the view instance, so it depends on the object passed
        // to setView.
        this.layoutManagerProvider = DoubleCheck.provider(LayoutManagerFactory.create(viewProvider));
    }

    /**
     * Every get here hits a cached provider, so injecting a second activity with the same
     * component reuses the same presenter, layout manager and adapter instead of creating new
     * ones.
     */
    private FrameChangeIconActivity injectMembers(FrameChangeIconActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        FrameChangeIconActivityInjector.injectLayoutManager(instance, layoutManagerProvider.get());
        // Because adapterProvider is cached, the adapter set on the activity is the same object
        // any other get on that provider returns within this component.
        FrameChangeIconActivityInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    private DaggerChangeIconComponent(final AppComponent appComponentParam,
                                      final contract.ChangeIconView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    /**
     * Callers chain setView and setAppComponent in either order, then call build; each build
     * yields a new component with its own caches.
     */
    public static ChangeIconComponent.ChangeIconComponentBuilder builder() {
        return new ChangeIconComponentImplBuilder();
    }

    @Override
    public void inject(FrameChangeIconActivity activity) {
        injectMembers(activity);
    }

    private static final class ChangeIconComponentImplBuilder implements ChangeIconComponent.ChangeIconComponentBuilder {
        private contract.ChangeIconView view;

        private AppComponent appComponent;

        @Override
        public ChangeIconComponentImplBuilder setView(contract.ChangeIconView viewParam){
            // A null argument throws NullPointerException here, at set time, so the builder never
            // holds a null view.
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
        }

        @Override
        public ChangeIconComponentImplBuilder setAppComponent(AppComponent appComponentParam){
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public ChangeIconComponent build() {
            // Throws IllegalStateException naming the missing type if setView or setAppComponent
            // was never called, before any provider is created.
            Preconditions.checkBuilderRequirement(view, contract.ChangeIconView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerChangeIconComponent(appComponent, view);
        }
    }

    /**
     * Not cached: each get asks AppComponent for the Application again, and a null answer becomes
     * a NullPointerException carrying the message shown.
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
     * Same forwarding pattern, supplying the repository manager that the model factory receives in
     * initialize.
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

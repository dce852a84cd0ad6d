/*
 * Implements SettingComponent, one graph shared by SettingFragment, OrderManageActivity and
 * SubscriptionManageActivity. All three inject methods give their target the same cached
 * SettingFragmentPresenter. That presenter is built from a cached model, the OrderManageView
 * passed to the builder, and the error handler, app manager and application read from
 * AppComponent. Activities go through the base activity injector and the fragment through the base
 * fragment injector. Since the presenter is cached per component, two targets injected from one
 * component share one presenter and one view.
 */
package app.frame.di;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.garmedex.frame.app.mvp.model.SettingFragmentModel;
import com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.OrderManageActivity;
import com.garmedex.frame.app.mvp.ui.activity.SubscriptionManageActivity;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

import javax.inject.Provider;

import com.jess.arms.di.component.AppComponent;
import contract.OrderManageView;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.garmedex.frame.app.mvp.model.SettingFragmentModel_Factory;
import com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter_Factory;

public final class DaggerSettingComponent  implements SettingComponent {
    private Provider<RepositoryManager> repositoryProvider;

    private Provider<SettingFragmentModel> settingModelProvider;

    private Provider<OrderManageView> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppManager> clientProvider;

    private Provider<Application> applicationProvider;

    private Provider<SettingFragmentPresenter> settingPresenterProvider;

    /**
     * Providers are created in dependency order; the presenter factory comes last because it takes
     * the other five providers.
     */
    private void initialize(final AppComponent appComponentParam,
                            final OrderManageView viewParam) {
        this.repositoryProvider =
                new DaggerSettingComponent.RepositoryProvider(
                        appComponentParam);
        // The settings model is cached as well, giving one model per component instance.
        this.settingModelProvider =
                DoubleCheck.provider(SettingFragmentModel_Factory.create(repositoryProvider));
        // OrderManageView is the only view type this component accepts, and it is the view handed
        // to the presenter whichever of the three targets is injected.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.errorHandlerProvider =
                new DaggerSettingComponent.ErrorHandlerProvider(
                        appComponentParam);
        this.clientProvider =
                new DaggerSettingComponent.ClientProvider(
                        appComponentParam);
        this.applicationProvider =
                new DaggerSettingComponent.ApplicationProvider(
                        appComponentParam);
        // There is one presenter per component instance, created by whichever of the three inject
        // methods runs first.
        this.settingPresenterProvider =
                DoubleCheck.provider(
                        SettingFragmentPresenter_Factory.create(
                                settingModelProvider,
                                viewProvider,
                                errorHandlerProvider,
                                clientProvider,
                                applicationProvider));
    }

    /**
     * Uses the activity-side injector; the fragment variant below uses the fragment-side one, but
     * both pass the same presenter.
     */
    private OrderManageActivity injectOrderManageMembers(OrderManageActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, settingPresenterProvider.get());
        return instance;
    }

    private SettingFragment injectSettingMembers(SettingFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, settingPresenterProvider.get());
        return instance;
    }

    /**
     * Same as the order-manage case; only the target class differs.
     */
    private SubscriptionManageActivity injectSubscriptionMembers(SubscriptionManageActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, settingPresenterProvider.get());
        return instance;
    }

    /**
     * Private, so instances come only from builder().build(), which has already checked both
     * inputs.
     */
    private DaggerSettingComponent(final AppComponent appComponentParam,
                                     final OrderManageView viewParam) {
        initialize(appComponentParam, viewParam);
    }

    public static SettingComponent.SettingComponentBuilder builder() {
        return new SettingComponentImplBuilder();
    }

    /**
     * Each public inject method delegates to its private counterpart, and only these three target
     * types can be injected.
     */
    @Override
    public void injectSubscriptionManage(SubscriptionManageActivity activity) {
        injectSubscriptionMembers(activity);
    }

    @Override
    public void injectSettingFragment(SettingFragment settingFragment) {
        injectSettingMembers(settingFragment);
    }

    @Override
    public void injectOrderManage(OrderManageActivity activity) {
        injectOrderManageMembers(activity);
    }

    private static final class SettingComponentImplBuilder implements SettingComponent.SettingComponentBuilder {
        private OrderManageView view;

        private AppComponent appComponent;

        @Override
        public SettingComponentImplBuilder setView(OrderManageView viewParam){
            // A null view is rejected immediately with NullPointerException.
            this.view = Preconditions.checkNotNull(viewParam);
            return this;
        }

        @Override
        public SettingComponentImplBuilder setAppComponent(AppComponent appComponentParam){
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public SettingComponent build() {
            // Throws IllegalStateException if setView was never called, then makes the same check
            // for setAppComponent.
            Preconditions.checkBuilderRequirement(view, OrderManageView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSettingComponent(appComponent, view);
        }
    }

    /**
     * Asks AppComponent for the Application on each get, and a null answer is turned into a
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
     * Feeds the repository manager into SettingFragmentModel_Factory.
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

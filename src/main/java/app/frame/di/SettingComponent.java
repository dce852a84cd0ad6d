/*
 * Declares one activity-scoped graph with three inject methods: one for the subscription manage
 * activity, one for the settings fragment and one for the order manage activity, all resolved from
 * AppComponent and SettingModule. Its builder binds a single OrderManageView instance and takes
 * the AppComponent, and both are required before build().
 */
package app.frame.di;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.ui.activity.OrderManageActivity;
import com.garmedex.frame.app.mvp.ui.activity.SubscriptionManageActivity;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

import changeicon.di.SettingModule;
import com.jess.arms.di.component.AppComponent;
import contract.OrderManageView;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {

    void injectSubscriptionManage(SubscriptionManageActivity activity);
    void injectSettingFragment(SettingFragment fragment);
    void injectOrderManage(OrderManageActivity activity);

    @Component.Builder
    interface SettingComponentBuilder {
        SettingComponentBuilder setAppComponent(AppComponent appComponent);

        @BindsInstance
        SettingComponentBuilder setView(OrderManageView view);

        SettingComponent build();
    }
}

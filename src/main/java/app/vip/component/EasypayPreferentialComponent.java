/*
 * Declares an activity-scoped Dagger component that injects EasypayPreferentialActivity. It takes
 * shared services from AppComponent and bindings from EasypayPreferentialModule, and its Builder
 * must receive both the view and the AppComponent before build() succeeds.
 */
package app.vip.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;

import contract.EasypayPreferentialView;

import dagger.BindsInstance;
import dagger.Component;

import com.jess.arms.di.component.AppComponent;

import vipmodule.EasypayPreferentialModule;

@ActivityScope
@Component(
    dependencies = {AppComponent.class},
    modules = {EasypayPreferentialModule.class}
)
public interface EasypayPreferentialComponent {

    void inject(EasypayPreferentialActivity easypayPreferentialActivity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder viewModule(EasypayPreferentialView view);

        Builder appComponent(AppComponent appComponent);

        EasypayPreferentialComponent build();

    }
}

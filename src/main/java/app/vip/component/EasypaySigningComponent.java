/*
 * Declares an activity-scoped Dagger component that injects EasypaySigningActivity, drawing shared
 * services from AppComponent and bindings from EasypaySigningModule. The Builder binds the view
 * instance directly and needs both it and the AppComponent before build().
 */
package app.vip.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;

import contract.EasypaySigningView;

import dagger.BindsInstance;
import dagger.Component;

import com.jess.arms.di.component.AppComponent;

import vipmodule.EasypaySigningModule;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = EasypaySigningModule.class
)
public interface EasypaySigningComponent {

    void inject(EasypaySigningActivity easypaySigningActivity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        EasypaySigningComponent.Builder viewModule(EasypaySigningView view);

        EasypaySigningComponent.Builder appComponent(AppComponent appComponent);

        EasypaySigningComponent build();
    }
}

/*
 * Declares an activity-scoped Dagger component that serves two activities,
 * EasypayVipNormalActivity and ConsumableVipActivity, through separate inject methods. It uses
 * AppComponent for shared services and EasypayVipSecondModule for bindings, and its Builder needs
 * the view instance and the AppComponent before build().
 */
package app.vip.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;

import contract.EasypayVipSecondView;

import dagger.BindsInstance;
import dagger.Component;

import com.jess.arms.di.component.AppComponent;

import vipmodule.EasypayVipSecondModule;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = EasypayVipSecondModule.class
)
public interface EasypayVipComponent {

    void injectNormal(EasypayVipNormalActivity easypayVipNormalActivity);

    void injectConsumable(ConsumableVipActivity consumableVipActivity);

    @dagger.Component.Builder
    interface Builder {

        @BindsInstance
        Builder viewModule(EasypayVipSecondView view);

        Builder appComponent(AppComponent appComponent);

        EasypayVipComponent build();
    }

}

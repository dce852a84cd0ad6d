/*
 * Declares the activity-scoped injector for the reward video page, taking shared objects from
 * AppComponent and extra bindings from RewardModule.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

import adreward.AdRewardView;

import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RewardModule.class)
public interface RewardOrFullVideoAdComponent {
    void inject(RewardOrFullVideoAdActivity activity);

    @Component.Builder
    interface Builder {
        RewardOrFullVideoAdComponent.Builder setAppComponent(AppComponent appComponent);

        /**
         * The view is bound as an instance, while AppComponent is a component dependency, so its
         * setter needs no such annotation.
         */
        @BindsInstance
        RewardOrFullVideoAdComponent.Builder setView(AdRewardView view);

        RewardOrFullVideoAdComponent build();
    }
}

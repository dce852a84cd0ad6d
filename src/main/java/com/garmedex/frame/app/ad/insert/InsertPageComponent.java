/*
 * Declares the activity-scoped injector for the insert page: it takes shared objects from
 * AppComponent, adds bindings from InsertPageModule and fills an InsertPageActivity.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

import adcallback.InsertPageView;

import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = InsertPageModule.class)
public interface InsertPageComponent {
    void inject(InsertPageActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound directly as an instance, which is how the presenter's InsertPageView
         * dependency is met.
         */
        @BindsInstance
        Builder setView(InsertPageView view);

        Builder setAppComponent(AppComponent appComponent);

        InsertPageComponent build();
    }
}

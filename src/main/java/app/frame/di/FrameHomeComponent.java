/*
 * Declares the activity-scoped graph for FrameHomeActivity, built from AppComponent and
 * FrameHomeModule. The builder binds the FrameHomeView instance and takes the AppComponent, and
 * both are required before build().
 */
package app.frame.di;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import dagger.BindsInstance;
import dagger.Component;

import changeicon.di.FrameHomeModule;
import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = FrameHomeModule.class)
public interface FrameHomeComponent {
    void inject(FrameHomeActivity activity);

    @Component.Builder
    interface FrameHomeComponentBuilder {
        @BindsInstance
        FrameHomeComponentBuilder setView(contract.FrameHomeView view);

        FrameHomeComponentBuilder setAppComponent(AppComponent appComponent);

        FrameHomeComponent build();
    }
}

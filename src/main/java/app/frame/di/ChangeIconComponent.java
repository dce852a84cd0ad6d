/*
 * Declares an activity-scoped dependency graph that fills FrameChangeIconActivity from
 * AppComponent plus ChangeIconModule. Its builder binds the view as an instance and takes the
 * AppComponent, and both must be set before build().
 */
package app.frame.di;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;

import changeicon.di.ChangeIconModule;
import com.jess.arms.di.component.AppComponent;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ChangeIconModule.class})
public interface ChangeIconComponent {
    void inject(FrameChangeIconActivity activity);

    @Component.Builder
    interface ChangeIconComponentBuilder {
        @BindsInstance
        ChangeIconComponentBuilder setView(contract.ChangeIconView view);

        ChangeIconComponentBuilder setAppComponent(AppComponent appComponent);

        ChangeIconComponent build();
    }
}

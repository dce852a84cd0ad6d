/*
 * Declares the graph that injects MyFragment, scoped with ActivityScope and drawing on
 * AppComponent and MyFragmentModule. The builder needs an AppComponent and binds an
 * IMyFragmentView instance directly, both before build().
 */
package app.frame.di;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;

import changeicon.di.MyFragmentModule;
import com.jess.arms.di.component.AppComponent;
import contract.IMyFragmentView;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyFragmentModule.class)
public interface MyFragmentComponent {
    void inject(MyFragment fragment);

    @Component.Builder
    interface MyFragmentComponentBuilder {
        MyFragmentComponentBuilder setAppComponent(AppComponent appComponent);

        @BindsInstance
        MyFragmentComponentBuilder setView(IMyFragmentView view);

        MyFragmentComponent build();
    }
}

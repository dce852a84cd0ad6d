/*
 * Declares the fragment-scoped Dagger component for the HealthyMain fragment. Its builder needs
 * the fragment's view and the AppComponent before build(), and inject() then supplies the
 * fragment's dependencies.
 */
package app.allanor.di;

import com.jess.arms.di.component.AppComponent;
import app.di.adapter.HealthyMainModule;
import app.allanor.mvp.contract.HealthyMainView;

import com.jess.arms.di.scope.FragmentScope;
import com.dranemex.module.allanor.mvp.ui.fragment.HealthyMainFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = HealthyMainModule.class, dependencies = AppComponent.class)
public interface HealthyMainComponent {

    void inject(HealthyMainFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HealthyMainView view);

        Builder appComponent(AppComponent appComponent);

        HealthyMainComponent build();
    }
}

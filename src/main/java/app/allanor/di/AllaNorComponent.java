/*
 * Declares the Dagger component for the AllaNor fragment screen. Its builder needs the fragment's
 * view and the AppComponent before build(), and inject() then fills a fragment.
 */
package app.allanor.di;

import com.jess.arms.di.component.AppComponent;
import app.di.adapter.AllaNorModule;
import app.allanor.mvp.contract.AllaNorView;

import com.jess.arms.di.scope.FragmentScope;
import com.dranemex.module.allanor.mvp.ui.fragment.AllaNorFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = AllaNorModule.class, dependencies = AppComponent.class)
public interface AllaNorComponent {

    void inject(AllaNorFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * The bound view becomes the exact object that view consumers in this component receive.
         */
        @BindsInstance
        Builder view(AllaNorView view);

        Builder appComponent(AppComponent appComponent);

        AllaNorComponent build();
    }
}

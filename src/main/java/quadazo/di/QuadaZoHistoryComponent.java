/*
 * Declares the Dagger graph for the history screen. It depends on AppComponent, installs
 * QuadaZoModule, and injects QuadaZoHistoryActivity.
 */
package quadazo.di;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoHistoryActivity;

import app.quadazo.di.QuadaZoModule;
import com.jess.arms.di.component.AppComponent;
import quadazo.QuadaZoView;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = QuadaZoModule.class)
public interface QuadaZoHistoryComponent {
    void inject(QuadaZoHistoryActivity activity);

    @Component.Builder
    interface HistoryComponentBuilder {
        @BindsInstance
        HistoryComponentBuilder setModule(QuadaZoView view);

        HistoryComponentBuilder setDependency(AppComponent appComponent);

        QuadaZoHistoryComponent build();
    }
}

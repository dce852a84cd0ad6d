/*
 * Declares the Dagger graph for the refactor screen. It depends on AppComponent, installs
 * QuadaZoProvidesModule, and takes a HistoryDeleteView instance through its builder.
 */
package quadazo.di;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.quadazo.mvp.ui.QuadaZoRefactorActivity;

import app.quadazo.di.QuadaZoProvidesModule;
import com.jess.arms.di.component.AppComponent;
import quadazo.HistoryDeleteView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @description QuadaZoRefactorComponent
 **/
@ActivityScope
@Component(dependencies = AppComponent.class, modules = QuadaZoProvidesModule.class)
public interface QuadaZoRefactorComponent {
    /**
     * Fills QuadaZoRefactorActivity's presenter and its adapter field.
     */
    void inject(QuadaZoRefactorActivity activity);

    @Component.Builder
    interface RefactorComponentBuilder {
        @BindsInstance
        RefactorComponentBuilder setModule(HistoryDeleteView view);

        RefactorComponentBuilder setDependency(AppComponent appComponent);

        QuadaZoRefactorComponent build();
    }
}

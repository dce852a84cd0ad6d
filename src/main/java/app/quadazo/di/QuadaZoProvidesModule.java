/*
 * Binds PicScanEngine to a newly constructed engine, marked ActivityScope so that a component of
 * that scope reuses one.
 */
package app.quadazo.di;

import com.jess.arms.di.scope.ActivityScope;
import com.dranemex.module.quadazo.PicScanEngine;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class QuadaZoProvidesModule {

    @ActivityScope
    @Provides
    static PicScanEngine provideQuadaZo() {
        return new PicScanEngine();
    }
}

/*
 * Supplies HealthyMainAdapter to Dagger by calling HealthyMainModule's provider and throwing
 * NullPointerException on a null result.
 */
package app.di.adapter;

import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthyMainAdapterFactory implements Factory<HealthyMainAdapter> {
    public static HealthyMainAdapterFactory create() {
        // The same factory is always returned; it is built lazily when the nested holder class
        // first loads.
        return HealthyMainAdapterFactory.HealthyAdapterHolder.INSTANCE;
    }

    public static HealthyMainAdapter proxyProvideHealthyMainAdapter() {
        return Preconditions.checkNotNull(HealthyMainModule.provideHealthyMainAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HealthyMainAdapter get() {
        return proxyProvideHealthyMainAdapter();
    }

    private static final class HealthyAdapterHolder {
        private static final HealthyMainAdapterFactory INSTANCE = new HealthyMainAdapterFactory();
    }
}

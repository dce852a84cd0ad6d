/*
 * A single lazily held factory answers get by calling QuadaZoProvidesModule.provideQuadaZo, which
 * builds a new PicScanEngine on each call, and rejects a null result with NullPointerException.
 */
package app.quadazo.di;

import com.dranemex.module.quadazo.PicScanEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuadaZoFactory implements Factory<PicScanEngine> {
    @Override
    public PicScanEngine get() {
        return proxyProvideQuadaZo();
    }

    private static final class SingletonHolder {
        private static final QuadaZoFactory INSTANCE = new QuadaZoFactory();
    }

    public static QuadaZoFactory create() {
        return QuadaZoFactory.SingletonHolder.INSTANCE;
    }

    public static PicScanEngine proxyProvideQuadaZo() {
        return Preconditions.checkNotNull(QuadaZoProvidesModule.provideQuadaZo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

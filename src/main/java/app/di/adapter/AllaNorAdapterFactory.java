/*
 * Supplies AllaNorRcvAdapter instances to Dagger by calling AllaNorModule's provider method and
 * rejecting a null result.
 */
package app.di.adapter;

import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllaNorAdapterFactory implements Factory<AllaNorRcvAdapter> {
    /**
     * Returns one shared factory, which is created lazily when the holder class is first loaded.
     */
    public static AllaNorAdapterFactory create() {
        return AllaNorAdapterFactory.AllaNorAdapterHolder.INSTANCE;
    }

    public static AllaNorRcvAdapter proxyProvideAllaNorAdapter() {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(AllaNorModule.provideAllaNorAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AllaNorRcvAdapter get() {
        return proxyProvideAllaNorAdapter();
    }

    private static final class AllaNorAdapterHolder {
        private static final AllaNorAdapterFactory INSTANCE = new AllaNorAdapterFactory();
    }
}

/*
 * Supplies the FontConfig list bound in HealthyMainModule and throws NullPointerException if the
 * provider returns null. Nothing is cached here, so each get() gives a new empty list.
 */
package app.di.adapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fontconfig.FontConfig;

public final class HealthyItemListFactory implements Factory<ArrayList<FontConfig>> {
    public static HealthyItemListFactory create() {
        // Builds one factory lazily on the first call, and class initialization keeps that
        // thread-safe.
        return HealthyItemListFactory.HealthyItemListHolder.INSTANCE;
    }

    public static ArrayList<FontConfig> proxyProvideHealthyItemList() {
        return Preconditions.checkNotNull(HealthyMainModule.provideHealthyItemList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArrayList<FontConfig> get() {
        return proxyProvideHealthyItemList();
    }

    private static final class HealthyItemListHolder {
        private static final HealthyItemListFactory INSTANCE = new HealthyItemListFactory();
    }
}

/*
 * Supplies the FuncItemBean list from AllaNorModule's provider and refuses null. It caches
 * nothing, so each get() returns a fresh empty list.
 */
package app.di.adapter;

import com.seldeno.adlibrary.bean.FuncItemBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AllaNorItemListFactory implements Factory<ArrayList<FuncItemBean>> {

    public static AllaNorItemListFactory create() {
        // The holder class builds the single factory on first use, and class initialization makes
        // that thread-safe.
        return AllaNorItemListFactory.AllaNorItemListHolder.INSTANCE;
    }

    public static ArrayList<FuncItemBean> proxyProvideAllaNorItemList() {
        return Preconditions.checkNotNull(AllaNorModule.provideAllaNorItemList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArrayList<FuncItemBean> get() {
        return proxyProvideAllaNorItemList();
    }

    private static final class AllaNorItemListHolder {
        private static final AllaNorItemListFactory INSTANCE = new AllaNorItemListFactory();
    }
}

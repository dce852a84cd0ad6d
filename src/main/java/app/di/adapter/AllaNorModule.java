/*
 * Declares two fragment-scoped Dagger bindings: an empty FuncItemBean list and an
 * AllaNorRcvAdapter built with one item layout.
 */
package app.di.adapter;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.jess.arms.di.scope.FragmentScope;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public abstract class AllaNorModule {

    @FragmentScope
    @Provides
    static ArrayList<FuncItemBean> provideAllaNorItemList() {
        // The list starts empty, so any items come from whoever receives it.
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static AllaNorRcvAdapter provideAllaNorAdapter() {
        return new AllaNorRcvAdapter(R.layout.pic_repair_rcv_itemview);
    }

}

/*
 * Declares two fragment-scoped Dagger bindings: a HealthyMainAdapter bound to its item layout and
 * an empty FontConfig list.
 */
package app.di.adapter;

import com.jess.arms.di.scope.FragmentScope;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.mvp.ui.adapter.HealthyMainAdapter;

import dagger.Module;
import dagger.Provides;

import fontconfig.FontConfig;

import java.util.ArrayList;

@Module
public abstract class HealthyMainModule {

    @FragmentScope
    @Provides
    static HealthyMainAdapter provideHealthyMainAdapter() {
        return new HealthyMainAdapter(R.layout.healthy_main_rcv_itemview);
    }

    @FragmentScope
    @Provides
    static ArrayList<FontConfig> provideHealthyItemList() {
        // Returns a new empty list on each call, with nothing preloaded.
        return new ArrayList<>();
    }

}

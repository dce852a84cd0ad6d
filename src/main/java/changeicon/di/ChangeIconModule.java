/*
 * Dagger module for the icon-change screen that supplies three activity-scoped objects: an empty
 * mutable icon list, a three-column grid layout manager built from the view's activity, and an
 * adapter wrapping that list.
 */
package changeicon.di;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import contract.ChangeIconView;

@Module
public abstract class ChangeIconModule {

    @ActivityScope
    @Provides
    static List<ChangeIconBean> provideIconList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(ChangeIconView view) {
        // The grid has three columns, so nine icons fill three rows.
        return new GridLayoutManager(view.getActivity(), 3);
    }

    @ActivityScope
    @Provides
    static ChangeIconAdapter provideChangeIconAdapter(List<ChangeIconBean> list) {
        // Because the list is activity-scoped, the adapter wraps the same list instance that other
        // injections in that scope receive.
        return new ChangeIconAdapter(list);
    }
}

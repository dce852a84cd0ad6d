/*
 * Provides the load-more footer for the adapter library's lists. The layout is inflated unattached
 * through getItemView. For each state the base class asks about (loading, complete, end, failed),
 * it returns the matching child view, looked up by ID in the holder.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import app.ext.getItemView
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DefaultLoadMoreView : BaseLoadMoreView() {

    override fun getLoadingView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_loading_view)

    override fun getRootView(parent: ViewGroup)= parent.getItemView(R.layout.brvah_quick_view_load_more)

    override fun getLoadEndView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_load_end_view)

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return  holder.getView<View>(R.id.load_more_load_complete_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_load_fail_view)
}

package app.loadmore

import android.view.View
import android.view.ViewGroup
import app.ext.getItemView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * All state views are looked up by id in the holder, so brvah_quick_view_load_more must contain
 * each of the four ids.
 */
class DefaultLoadMoreView : LoadMoreView() {

    override fun createLoadingView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_loading_view)

    override fun createItemView(parent: ViewGroup)= parent.getItemView(R.layout.brvah_quick_view_load_more)

    override fun createLoadEndView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_load_end_view)

    override fun createLoadComplete(holder: BaseViewHolder): View {
        return  holder.getView<View>(R.id.load_more_load_complete_view)
    }

    override fun createLoadFailView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_load_fail_view)
}

/*
 * Binds each album to a gallery list row through data binding and loads its cover as a 68dp
 * rounded thumbnail. onCreateViewHolder attaches a binding to every new item view, and convert
 * later fetches it and fills in the shared view model, the album and the row's position. The row's
 * selection marker is shown or hidden from the album's selected flag.
 */
package com.dranemex.module.gallery.list;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemGalleryListLayoutBinding;
import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import org.jetbrains.annotations.NotNull;

public class GalleryListAdapter extends BaseQuickAdapter<AlbumData, BaseViewHolder> {

    /**
     * Shared by every row, so all rows bind to the same view model instance.
     */
    private final GalleryViewModel viewModel;

    public GalleryListAdapter(int layoutResId,GalleryViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AlbumData item) {
        // The cast relies on onCreateViewHolder having bound this item view.
        ItemGalleryListLayoutBinding mBinding = (ItemGalleryListLayoutBinding)helper.getBinding();
        mBinding.setViewModel(viewModel);
        mBinding.setAlbumData(item);
        // Read at bind time, so a row only learns its new position when it is bound again.
        mBinding.setPosition(helper.getAdapterPosition());
        helper.setVisible(R.id.iv_list_selected, item.isSelected());

        // A failed cover load is printed, and the row still shows its bound data.
        try {
            ImageLoaderUtils.loadRoundNormalImage(getContext(),item.getCoverUri(),mBinding.ivCover,DisplayUtil.dip2px(getContext(),68),DisplayUtil.dip2px(getContext(),68),4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder mHolder = super.onCreateViewHolder(parent, viewType);
        // Creates the item view's binding once per holder, so that convert can reuse it.
        DataBindingUtil.bind(mHolder.itemView);
        return mHolder;
    }
}

/*
 * Binds each AlbumData to an album row whose binding receives the shared PuzzleGalleryViewModel,
 * the album and its position. A selection tick follows the album's selected flag, and the cover is
 * loaded as a rounded image sized from 68dp. onCreateViewHolder attaches the binding that convert
 * reads back.
 */
package com.dranemex.module.puzzle.gallery;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPuzzleGalleryListLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import org.jetbrains.annotations.NotNull;

public class PuzzleGalleryListAdapter extends BaseQuickAdapter<AlbumData, BaseViewHolder> {

    private final PuzzleGalleryViewModel viewModel;

    public PuzzleGalleryListAdapter(int layoutResId, PuzzleGalleryViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AlbumData item) {
        ItemPuzzleGalleryListLayoutBinding binding = (ItemPuzzleGalleryListLayoutBinding) helper
                .getBinding();
        binding.setViewModel(viewModel);
        binding.setAlbumData(item);
        binding.setPosition(helper.getAdapterPosition());
        // The binding variables are already set before this block, so an error in the tick or the
        // cover load is printed and leaves only those two steps undone.
        try {
            // The tick is hidden again for unselected albums, so a recycled row never keeps an
            // earlier album's tick.
            helper.setVisible(R.id.iv_list_selected, item.isSelected());
            // Width and height are both 68dp in pixels for this context, so 204px at density 3.
            ImageLoaderUtils.loadRoundNormalImage(getContext(), item.getCoverUri(),
                    binding.headImageView,
                    DisplayUtil.dip2px(getContext(), 68),
                    DisplayUtil.dip2px(getContext(), 68), 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Binding the item view here lets the cast in convert find a binding.
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }
}

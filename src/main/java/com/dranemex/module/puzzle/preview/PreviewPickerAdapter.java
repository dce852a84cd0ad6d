/*
 * Fills the horizontal picker strip with the picked images. Each item is bound to its entry, its
 * position and the preview view model, so the item layout can call back into the model. Each
 * item's image is loaded from its file path with the same placeholder the pager uses.
 */
package com.dranemex.module.puzzle.preview;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPreviewPickerBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class PreviewPickerAdapter extends BaseQuickAdapter<GalleryInfoEntity, BaseViewHolder> {

    /**
     * Shared with every item binding, so the adapter and the model refer to each other.
     */
    private final PhotoPreViewModel viewModel;

    public PreviewPickerAdapter(int layoutResId, PhotoPreViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, GalleryInfoEntity info) {
        ItemPreviewPickerBinding binding = (ItemPreviewPickerBinding) baseViewHolder.getBinding();
        binding.setPreviewViewModel(viewModel);
        binding.setGalleryInfo(info);
        // Adapter position at bind time; delete calls notifyDataSetChanged, so the remaining items
        // are rebound with fresh positions.
        binding.setPosition(baseViewHolder.getAdapterPosition());
        ImageLoaderUtils.displayFile(binding.imageView,new File(info.getImgPath()), R.drawable.public_default_black_placeholder,R.drawable.public_default_black_placeholder, CommonApplication.getAppContext(),5);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Attaches a data binding to the new item view, which is what getBinding in convert reads.
        DataBindingUtil.bind(baseViewHolder.itemView);
        return baseViewHolder;
    }
}

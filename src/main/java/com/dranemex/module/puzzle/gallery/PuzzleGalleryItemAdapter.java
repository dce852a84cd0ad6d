/*
 * Binds each GalleryInfoEntity to a square photo cell whose binding receives the shared
 * PuzzleGalleryViewModel, the entity and its position. The constructor computes the cell side once
 * from the screen width so that three cells and two 5dp gaps fill a row. convert loads the
 * thumbnail at that size, and onBindViewHolder forces the cell layout to the same square. The
 * entity's size map, keyed by image path, decides whether the remove control and the count label
 * show.
 */
package com.dranemex.module.puzzle.gallery;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPuzzleGalleryLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuzzleGalleryItemAdapter extends BaseQuickAdapter<GalleryInfoEntity,
        BaseViewHolder> {
    private final PuzzleGalleryViewModel viewModel;
    private final int itemWidth;

    public PuzzleGalleryItemAdapter(int layoutResId, PuzzleGalleryViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
        int screenWidth = DisplayUtil.getScreenWidth(CommonApplication.getAppContext());
        // Two 5dp gaps are taken off the screen width and the rest is split three ways. For
        // example, 1080px at density 3 gives (1080 − 2×15) / 3 = 350px, truncated to an int.
        itemWidth = (int) ((screenWidth - DisplayUtil.dip2px(CommonApplication.getAppContext(), 5) * 2) / 3f);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GalleryInfoEntity item) {
        ItemPuzzleGalleryLayoutBinding binding = (ItemPuzzleGalleryLayoutBinding) helper.getBinding();
        binding.setViewModel(viewModel);
        binding.setGalleryInfo(item);
        binding.setPosition(helper.getAdapterPosition());
        // The image is requested at itemWidth on both sides, so the decoded size matches the
        // square cell.
        ImageLoaderUtils.displayOverrideWH(getContext(), item.getImgPath(), binding.imageView,
                itemWidth, itemWidth, com.cyranor.design.R.drawable.corner_f5f5f5_shape,
                com.cyranor.design.R.drawable.corner_f5f5f5_shape);
        // The map value for this image path is cast to a list of strings. With no entry, both
        // views are hidden and the text is "0". With one entry, remove_layout shows but tv_num
        // stays hidden. With two or more, both show, and the count is the text, so 3 entries show
        // "3".
        List<String> sizePaths = (List<String>) item.getSize().get(item.getImgPath());
        helper.setVisible(R.id.remove_layout, null != sizePaths && sizePaths.size() > 0);
        helper.setVisible(R.id.tv_num, null != sizePaths && sizePaths.size() > 1);
        helper.setText(R.id.tv_num, (null != sizePaths && sizePaths.size() > 0) ?
                sizePaths.size() + "" : "0");

    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The root layout is resized after super has bound the row, on every bind, so recycled
        // cells also keep the itemWidth square whatever the layout XML says.
        final ViewGroup.LayoutParams lp = holder.getView(R.id.layout).getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth;
        holder.getView(R.id.layout).setLayoutParams(lp);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Binding the item view here lets the cast of getBinding() in convert find a binding.
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }
}

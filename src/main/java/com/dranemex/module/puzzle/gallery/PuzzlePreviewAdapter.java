/*
 * Shows each PuzzleLayout as a preview that does not respond to touch, filled from one shared list
 * of bitmaps. setLayoutsAndBitmaps stores both lists and hands the layouts to the base adapter.
 * getItemCount counts the stored layouts field, so rows appear only after that call. convert sets
 * up the puzzle view for each row, marks the first two positions with extra views, and adds pieces
 * taken from the bitmaps.
 */
package com.dranemex.module.puzzle.gallery;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPuzzleBinding;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuzzlePreviewAdapter extends BaseQuickAdapter<PuzzleLayout, BaseViewHolder> {

    private final PuzzleGalleryViewModel viewModel;
    private List<PuzzleLayout> layouts;
    private List<Bitmap> bitmaps;


    public PuzzlePreviewAdapter(int layoutResId, PuzzleGalleryViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PuzzleLayout item) {
        ItemPuzzleBinding binding = (ItemPuzzleBinding) helper.getBinding();
        binding.setPuzzleGalleryViewModel(viewModel);
        binding.setPosition(helper.getAdapterPosition());
        binding.setPuzzleLayout(item);
        binding.puzzleView.setNeedDrawLine(true);
        binding.puzzleView.setNeedDrawOuterLine(false);
        binding.puzzleView.setTouchEnable(false);
        binding.puzzleView.setPuzzleLayout(item);
        // Position 1 shows the vip view and position 0 shows the lottie layout, and every other
        // row hides both. The explicit hide keeps recycled rows from keeping them.
        helper.setVisible(R.id.vip, helper.getAdapterPosition() == 1);
        helper.setVisible(R.id.lottie_layout, helper.getAdapterPosition() == 0);
        // With a null or empty bitmap list, no pieces are added.
        if (null != bitmaps && 0 != bitmaps.size()) {
            int size = bitmaps.size();
            // More areas than pictures: repeat the pictures to fill every area
            if (item.getAreaCount() > size) {
                // For example, 2 bitmaps and 5 areas add the bitmaps at indices 0, 1, 0, 1, 0.
                for (int i = 0; i < item.getAreaCount(); i++) {
                    binding.puzzleView.addPiece(bitmaps.get(i % size));
                }
            } else {
                // When there are at least as many bitmaps as areas, the whole list is passed at
                // once, even if it holds more bitmaps than getAreaCount().
                binding.puzzleView.addPieces(bitmaps);
            }
        }
    }

    /**
     * Every row shares the bitmap list stored here, so this call is what decides which pictures
     * all of the previews use.
     */
    public void setLayoutsAndBitmaps(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        setNewInstance(layouts);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }

    @Override
    public int getItemCount() {
        // This returns 0 until setLayoutsAndBitmaps runs, and also when it was given null layouts.
        return null == layouts ? 0 : layouts.size();
    }
}

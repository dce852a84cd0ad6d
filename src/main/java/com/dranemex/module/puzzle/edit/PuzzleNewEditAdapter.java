/*
 * Supplies the row of layout thumbnails. Each item binds the shared view model and its adapter
 * position, draws its PuzzleLayout in a non-touchable puzzle view, and fills its areas with the
 * current bitmaps, repeating them when the layout has more areas than bitmaps. setData replaces
 * the layouts and bitmaps together and clears the selection, and setSelectedPosition highlights
 * one item through v_selected. The item count comes from the layouts field.
 */
package com.dranemex.module.puzzle.edit;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemNewEditPuzzleBinding;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuzzleNewEditAdapter extends BaseQuickAdapter<PuzzleLayout, BaseViewHolder>  {

    private List<PuzzleLayout> layouts;
    private List<Bitmap> bitmaps;
    private final PuzzleNewEditModel model;
    /**
     * -1 means no thumbnail is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param model       The view model bound to each item.
     */
    public PuzzleNewEditAdapter(int layoutResId, PuzzleNewEditModel model) {
        super(layoutResId);
        this.model = model;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every item so the previous highlight is hidden and the new one shown.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PuzzleLayout item) {
        ItemNewEditPuzzleBinding binding = helper.getBinding();
        binding.setPuzzleEditModel(model);
        binding.setPosition(helper.getAdapterPosition());
        binding.setPuzzleLayout(item);

        binding.puzzleView.setNeedDrawLine(true);
        binding.puzzleView.setNeedDrawOuterLine(false);
        binding.puzzleView.setTouchEnable(false);
        binding.puzzleView.setPuzzleLayout(item);
        helper.setVisible(R.id.v_selected,
                selectedPosition != -1 &&
                helper.getAdapterPosition() == selectedPosition);
        // The vip view is shown only on the item at adapter position 1.
        helper.setVisible(R.id.vip, helper.getAdapterPosition() == 1);
        // Until bitmaps are set, items show only the layout lines.
        if (bitmaps == null || bitmaps.size() == 0) {
            return;
        }
        int currentSize = bitmaps.size();
        // When item.getAreaCount() is larger than the bitmap count, bitmaps are repeated in order. For
        // example, 2 bitmaps and item.getAreaCount() of 4 pass bitmaps 0, 1, 0, 1.
        if (item.getAreaCount() > currentSize) {
            for (int i = 0; i < item.getAreaCount(); i++) {
                binding.puzzleView.addPiece(bitmaps.get(i % currentSize));
            }
        } else {
            binding.puzzleView.addPieces(bitmaps);
        }
    }

    public void setData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        this.selectedPosition = -1;
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        // Passing null layouts makes getItemCount return 0.
        setNewInstance(layouts);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Binding is attached here so that helper.getBinding() in convert returns the item
        // binding.
        DataBindingUtil.bind(baseViewHolder.itemView);
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return layouts == null ? 0 : layouts.size();
    }
}

/*
 * Binds each TopEntity to a row whose data-binding layout receives the shared PuzzleEditViewModel
 * and the row position. onCreateViewHolder attaches a binding to every new item view, and convert
 * reads that binding back before it sets the image background and selected state from the entity.
 */
package com.dranemex.module.puzzle.edit;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cyranor.entity.TopEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPuzzleTopBinding;

import org.jetbrains.annotations.NotNull;

public class TopAdapter extends BaseQuickAdapter<TopEntity, BaseViewHolder> {

    private final PuzzleEditViewModel viewModel;

    public TopAdapter(int layoutResId, PuzzleEditViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, TopEntity item) {
        try {
            // If the cast or any later step throws, the error is printed and the row keeps
            // whatever was set before the failure.
            ItemPuzzleTopBinding binding = (ItemPuzzleTopBinding) helper.getBinding();
            binding.setPosition(helper.getAdapterPosition());
            binding.setViewModel(viewModel);
            helper.setBackgroundResource(R.id.img, item.getRes());
            // Passing the entity's flag to setSelected lets state-dependent drawables on the image
            // follow item.isSelected().
            helper.getView(R.id.img)
                    .setSelected(item.isSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Binding the item view here is what lets the cast of helper.getBinding() in convert find
        // a binding.
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }
}

/*
 * Shows TopEntity icons in data-bound rows. onCreateViewHolder attaches a binding to each new item
 * view. convert fetches that binding from the holder, gives it the row's position and the shared
 * view model for the layout's expressions, and then draws the icon with its selected state.
 */
package com.dranemex.module.puzzle.edit;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyranor.entity.TopEntity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPuzzleCenterBinding;

import org.jetbrains.annotations.NotNull;

/**
 * Icons of the template list of one ratio; a tap goes back through the view model.
 */
public class CenterAdapter extends BaseQuickAdapter<TopEntity, BaseViewHolder> {
    private final PuzzleEditViewModel viewModel;

    public CenterAdapter(int layoutResId, PuzzleEditViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TopEntity item) {
        ItemPuzzleCenterBinding binding = (ItemPuzzleCenterBinding) helper.getBinding();
        // Position is set again on every convert, so a recycled holder always carries its current
        // row.
        binding.setPosition(helper.getAdapterPosition());
        binding.setViewModel(viewModel);
        helper.setBackgroundResource(R.id.img, item.getRes());
        // The entity's flag drives the icon's selected drawable state.
        helper.getView(R.id.img).setSelected(item.isSelected());
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Attaching the binding here is what lets convert read it back through
        // helper.getBinding().
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }
}

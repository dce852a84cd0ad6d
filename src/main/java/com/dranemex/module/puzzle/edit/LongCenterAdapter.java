/*
 * Shows the direction icons as data-bound rows. Each new holder gets a binding in
 * onCreateViewHolder. On each convert that binding gets the row's position and the shared view
 * model, and the icon gets its background and selected state from the entity.
 */
package com.dranemex.module.puzzle.edit;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyranor.entity.TopEntity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.LongItemPuzzleCenterBinding;

import org.jetbrains.annotations.NotNull;

/**
 * Icons of the long-image directions (horizontal, vertical); a tap goes back through the view model.
 */
public class LongCenterAdapter extends BaseQuickAdapter<TopEntity, BaseViewHolder> {
    private final PuzzleEditViewModel viewModel;

    public LongCenterAdapter(int layoutResId, PuzzleEditViewModel viewModel) {
        super(layoutResId);
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TopEntity item) {
        LongItemPuzzleCenterBinding binding = (LongItemPuzzleCenterBinding) helper.getBinding();
        // Refreshed on every convert, so a reused holder never keeps a stale position.
        binding.setPosition(helper.getAdapterPosition());
        binding.setViewModel(viewModel);
        helper.setBackgroundResource(R.id.img, item.getRes());
        // Selection is shown through the view's selected state, not through a separate drawable.
        helper.getView(R.id.img).setSelected(item.isSelected());
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Without this, helper.getBinding() in convert would have no binding to return.
        DataBindingUtil.bind(vh.itemView);
        return vh;
    }
}

/*
 * BaseQuickAdapter that binds each FunctionEntity to the given item layout: the icon into iv_icon,
 * the name and its colour into tv_name, and the selected flag onto the ll container.
 */
package com.dranemex.module.widget.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.widget.entity.FunctionEntity;

import org.jetbrains.annotations.NotNull;

/**
 * The editor's tool tabs: each shows its icon over its name in its colour, selected while chosen.
 */
public class EditorBottomTabAdapter extends BaseQuickAdapter<FunctionEntity, BaseViewHolder> {

    public EditorBottomTabAdapter(Context context, int layout) {
        super(layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FunctionEntity entity) {
        holder.setImageResource(R.id.iv_icon, entity.getRes());
        TextView name = holder.getView(R.id.tv_name);
        name.setText(entity.getName());
        // getColorRes is a colour resource id, resolved against the adapter's context at bind
        // time.
        name.setTextColor(ContextCompat.getColor(getContext(), entity.getColorRes()));
        // A change of the entity's selected flag shows only after the caller rebinds the item,
        // e.g. with notifyDataSetChanged.
        holder.getView(R.id.ll).setSelected(entity.isSelected());
    }
}

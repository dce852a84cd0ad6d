/*
 * Binds each FontConfig to a list row: the name as the title, the path as the content text and
 * getSize() as the image resource. Weight and typeface are applied to the content only when they
 * are nonzero or non-null.
 */
package com.dranemex.module.allanor.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.allanor.R;

import fontconfig.FontConfig;

public class HealthyMainAdapter extends BaseQuickAdapter<FontConfig, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FontConfig fontConfig) {
        baseViewHolder.setText(R.id.healthy_main_rcv_title_tv, fontConfig.getName());
        int contentTv = R.id.healthy_main_rcv_content_tv;
        baseViewHolder.setText(contentTv, fontConfig.getPath());
        baseViewHolder.setImageResource(R.id.healthy_main_rcv_img, fontConfig.getSize());
        // A weight of 0 skips the color call, so a reused row keeps its earlier text color.
        if (fontConfig.getWeight() != 0) {
            baseViewHolder.setTextColor(contentTv, fontConfig.getWeight());
        }
        TextView contentTextView = (TextView) baseViewHolder.getView(contentTv);
        if (fontConfig.getTypeface() != null) {
            contentTextView.setTypeface(fontConfig.getTypeface());
        }
    }

    public HealthyMainAdapter(int layoutResId) {
        super(layoutResId);
    }
}

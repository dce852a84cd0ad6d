package com.dranemex.module.allanor.mvvm.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.database.ImageEntry;

import java.io.File;

import b8.ImageResultCallback;

/**
 * The grid of stored repair results: each cell shows the repaired image; a tap goes to the
 * callback.
 */
public class PicResultDetailAdapter extends BaseQuickAdapter<ImageEntry, BaseViewHolder> {
    private final ImageResultCallback callback;

    public PicResultDetailAdapter(ImageResultCallback callback) {
        super(R.layout.pic_result_detail_item);
        this.callback = callback;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageEntry item) {
        ImageView image = holder.getView(R.id.pic_result_item_img);
        Glide.with(image).load(item.getEnhancedPath() == null ? null : new File(item.getEnhancedPath())).placeholder(R.drawable.ic_default_img).into(image);
        holder.itemView.setOnClickListener(v -> callback.onCompletedItemClick(item));
    }
}

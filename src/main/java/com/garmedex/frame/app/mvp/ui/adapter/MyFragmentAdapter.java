/*
 * Renders AdInfo entries as RecyclerView rows of icon, title and content, and passes the tapped
 * row's position to an optional listener given at construction. The adapter keeps the caller's
 * list object, not a copy, so later edits to that list need the matching notify calls before they
 * show.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.bean.AdInfo;
import com.garmedex.frame.app.R;

import java.util.List;

public class MyFragmentAdapter extends RecyclerView.Adapter<MyFragmentAdapter.ItemViewHolder> {

    private List<AdInfo> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MyFragmentAdapter(List<AdInfo> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载单个item布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_myfragment_rcv_itemview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AdInfo info = items.get(position);
        holder.title.setText(info.getTitle());
        holder.content.setText(info.getContent());
        holder.icon.setBackground(info.getIcon());
        // The lambda captures the position at bind time, so the listener gets the index the row
        // had when it was last bound. The icon drawable goes in as a background, not as the image
        // source.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    private void dispatchItemClick(int position, View v) {
        // A null listener is allowed; clicks are then ignored.
        if (listener != null){
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor does not check items, so a null list throws here.
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;

        /**
         * Looks up the three child views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.frame_setting_ad_left_img);
            title = itemView.findViewById(R.id.frame_setting_ad_title);
            content = itemView.findViewById(R.id.frame_setting_ad_content);
        }
    }
}

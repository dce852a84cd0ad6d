/*
 * Turns a list of strings into centered text rows for a ListView and colours the row whose text
 * equals the selected name differently from the rest. changeSeleteName swaps that name, and the
 * caller must then call notifyDataSetChanged for the rows to repaint, as
 * ListPopwindow.changeSeleteItem does.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranemex.module.safebox.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mStringList = new ArrayList<>();

    private String nowSeleteName;

    public ListPopupWindowAdapter(Context context, List<String> list, String seleteName) {
        mContext = context;
        // The caller's list is kept by reference, so the ArrayList created at the field is
        // dropped.
        mStringList = list;
        this.nowSeleteName = seleteName;
    }

    public void changeSeleteName(String nowSeleteName) {
        this.nowSeleteName = nowSeleteName;
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A new row is inflated only when no recycled view is offered; the holder stored in its
        // tag saves repeated findViewById calls on reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.safebox_list_item_rank_title_content, null);
            holder.itemTextView = view.findViewById(R.id.tv_ranking_title_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.itemTextView.setGravity(Gravity.CENTER);
        holder.itemTextView.setText(mStringList.get(position));
        // A null selected name matches no row, so every row gets the regular colour.
        if (mStringList.get(position).equals(nowSeleteName)) {
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.public_color_807EFF));
        } else {
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.public_color_333333));
        }
        return view;
    }

    private class ViewHolder {
        TextView itemTextView;

    }
}

/*
 * Shows a list of ChangeIconBean entries through the jess.arms DefaultAdapter base class, which
 * holds the list as mInfos. Every row uses the same layout and a ChangeIconItemHolder.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

import java.util.List;

public class ChangeIconAdapter extends DefaultAdapter<ChangeIconBean> {
    public ChangeIconAdapter(List<ChangeIconBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<ChangeIconBean> getHolder(@NonNull View view, int i) {
        // Ignores the view type, so all rows share one holder class.
        return new ChangeIconItemHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_changeicon_item_view;
    }

    @Override
    public int getItemCount() {
        // Reads mInfos directly, so a null list throws here.
        return mInfos.size();
    }

    @Override
    public void onBindViewHolder(BaseHolder<ChangeIconBean> holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}

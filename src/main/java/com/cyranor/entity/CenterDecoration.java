/*
 * Item decoration that gives every item a 13dp left inset and gives the last item a 13dp right
 * inset as well. With five items, position 4 gets both insets.
 */
package com.cyranor.entity;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

/**
 * Spacing of the template puzzle's centre lists: 13dp before each item, 13dp after the last.
 */
public class CenterDecoration extends RecyclerView.ItemDecoration {
    private final Context context;

    public CenterDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter the count is 0, so no position matches the last one.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // dp are converted on each call, using the current display density.
        outRect.left = DisplayUtil.dip2px(context, 13);
        outRect.right = position == count - 1 ? DisplayUtil.dip2px(context, 13) : 0;
    }
}

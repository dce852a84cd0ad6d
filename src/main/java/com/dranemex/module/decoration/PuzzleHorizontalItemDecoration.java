/*
 * Spaces the items of a horizontal list. The three dp values are turned into pixels once, in the
 * constructor. getItemOffsets gives the first item the left gap and the last item the right gap.
 * Every side between two items gets half the middle gap, so two neighbours together make up the
 * whole middle gap.
 */
package com.dranemex.module.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

/**
 * Spacing of a horizontal strip, in dp: before the first item, between items, after the last.
 */
public class PuzzleHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int middle;
    private final int right;

    public PuzzleHorizontalItemDecoration(Context context) {
        // Uses 10dp for all three gaps.
        this(context, 10f, 10f, 10f);
    }

    public PuzzleHorizontalItemDecoration(Context context, float left, float middle, float right) {
        this.left = DisplayUtil.dip2px(context, left);
        this.middle = DisplayUtil.dip2px(context, middle);
        this.right = DisplayUtil.dip2px(context, right);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: middle 10dp at density 2 is 20px, so each inner side gets 10px. A single item
        // is both first and last, so it gets the left and the right gap.
        outRect.left = position == 0 ? left : middle / 2;
        outRect.right = position == count - 1 ? right : middle / 2;
    }
}

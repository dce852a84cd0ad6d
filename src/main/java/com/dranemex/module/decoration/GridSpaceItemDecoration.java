/*
 * Sets each item's offsets from its adapter position alone, treating position % spanCount as its
 * column. The arithmetic therefore fits items that take one span each and fill the rows left to
 * right.
 */
package com.dranemex.module.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: horizontal (px) between columns, vertical (px) between
 * rows, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    public GridSpaceItemDecoration(int spanCount, int horizontal, int vertical) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item without an adapter position, such as one being removed, gets no gap.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // The two sides of neighbouring cells add up to horizontal. Example: 3 columns and 30px
        // give left/right of 0/20, 10/10 and 20/0, so every cell loses 20px.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Only the first row, the positions below spanCount, gets no top gap.
        outRect.top = position >= spanCount ? vertical : 0;
    }
}

/*
 * RecyclerView whose measured height is capped at maxHeight, half the display height by default,
 * by replacing the parent's height spec in onMeasure.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that grows with its items up to a maximum height (half the screen), then scrolls.
 */
public class CommonMaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public CommonMaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public CommonMaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Remeasures so the new cap applies at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST replaces the parent's spec whatever its mode: a short list wraps its items, a
        // long one stops at maxHeight, e.g. 1200 on a 2400-pixel screen, and scrolls.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}

/*
 * Replaces the layout manager's default smooth scroll with a LinearSmoothScroller whose pace comes
 * from a fixed per-dp time divided by screen density, so the scroll moves at the same visual speed
 * on every density. The anonymous scroller asks the enclosing manager for the direction vector, is
 * given the target position, and is then started.
 */
package com.dranemex.module.quadazo.home.picmainpage.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {

    private Context context;
    /**
     * Time in milliseconds to move one dp, where a larger value scrolls slower; on a density of
     * 3.0 the scroller spends 55 / 3 ≈ 18.3 ms per pixel.
     */
    private float scrollSpeed = 55.0F;
    public ScollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context=context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating to LinearLayoutManager's own vector keeps the scroll
                        // direction right for the orientation and reverseLayout given to the
                        // constructor.
                        return ScollLinearLayoutManager.this.computeScrollVectorForPosition(
                                targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return scrollSpeed / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

/*
 * Draws two dots side by side and flips their colours every 400 ms. The tick runnable toggles a
 * flag and redraws, rescheduling itself only while the view is shown. Visibility changes restart
 * the tick and detaching cancels it, so pending callbacks do not pile up.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading mark: two dots that swap colour while the view is shown.
 */
public class DotAlternatelyView extends View {
    private static final long FRAME_MS = 400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean swapped;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            swapped = !swapped;
            invalidate();
            // Checking isShown here ends the loop once the view or any ancestor is hidden, without
            // waiting for a visibility callback.
            if (isShown()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DotAlternatelyView(Context context) {
        this(context, null);
    }

    public DotAlternatelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Removing the tick first leaves at most one pending tick, even when several visibility
        // changes arrive in a row.
        removeCallbacks(tick);
        if (isShown()) {
            postDelayed(tick, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius must fit both the width and the height. The two dots span 5 radii, because
        // each centre sits 1.5 radii from the middle. For a 100×30 view: min(20, 15) = 15.
        float radius = Math.min(getWidth() / 5f, getHeight() / 2f);
        float cy = getHeight() / 2f;
        paint.setColor(swapped ? Color.parseColor("#FF90A9") : Color.parseColor("#5BC0EB"));
        canvas.drawCircle(getWidth() / 2f - radius * 1.5f, cy, radius, paint);
        paint.setColor(swapped ? Color.parseColor("#5BC0EB") : Color.parseColor("#FF90A9"));
        canvas.drawCircle(getWidth() / 2f + radius * 1.5f, cy, radius, paint);
    }
}

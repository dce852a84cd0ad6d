/*
 * A custom View that owns a value clamped to minDegrees..maxDegrees. Touch moves turn horizontal
 * finger travel into whole steps of one tick each, which change the value and call the listener.
 * onDraw then redraws the ticks around the centre line. Setting the value or range in code only
 * clamps and redraws, without calling the listener.
 */
package com.cyranor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for a whole-number value in a range: dragging moves the ruler under the
 * centre mark and reports the value under it.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener scrollingListener;
    private int minDegrees;
    /**
     * The range starts as 0 to 100.
     */
    private int maxDegrees = 100;
    private int currentDegrees;
    private float lastX;
    /**
     * Finger travel in pixels not yet turned into whole steps; it is carried between move events.
     */
    private float offset;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * One value step is 8dp, e.g. 24px at density 3.
     */
    private float tickSpace() {
        return getResources().getDisplayMetrics().density * 8;
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    /**
     * The current value is clamped again into the new range. The listener is not told about the
     * change.
     */
    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        // Any leftover drag travel is dropped so the next drag starts from this value.
        offset = 0;
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                offset = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left (x shrinking) adds positive travel and raises the value;
                // moving right lowers it.
                offset += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero, so a full tick is needed in either direction.
                // For example, with a 16px tick and 40px of travel left, steps is 2 and 8px carry
                // over.
                int steps = (int) (offset / tickSpace());
                if (steps != 0) {
                    offset -= steps * tickSpace();
                    int value = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    // At an end of the range the clamped value stays the same, so onScroll is
                    // skipped. The travel is still used up, so dragging back responds at once.
                    if (value != currentDegrees) {
                        currentDegrees = value;
                        if (scrollingListener != null) {
                            scrollingListener.onScroll(currentDegrees);
                        }
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also ends the scroll, so each onScrollStart is followed by
            // onScrollEnd.
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float bottom = getHeight() * 0.8f;
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        // Each value in the range is placed at the centre plus its distance from the current value
        // times the tick space, and ticks off screen are skipped. Multiples of 5 get a tick of 35%
        // of the height, the others 20%.
        for (int value = minDegrees; value <= maxDegrees; value++) {
            float x = cx + (value - currentDegrees) * tickSpace();
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float height = value % 5 == 0 ? getHeight() * 0.35f : getHeight() * 0.2f;
            canvas.drawLine(x, bottom - height, x, bottom, paint);
        }
        // The centre mark and the current value above it are drawn last, so they sit on top of the
        // ticks.
        paint.setColor(Color.parseColor("#FF90A9"));
        paint.setStrokeWidth(density * 2);
        canvas.drawLine(cx, getHeight() * 0.3f, cx, bottom, paint);
        paint.setTextSize(density * 12);
        canvas.drawText(String.valueOf(currentDegrees), cx, getHeight() * 0.25f, paint);
    }
}

/*
 * Frame layout that sends each touch stream either to its first child or to its own zoom and pan.
 * A gesture starts with one finger and is passed through. The first extra finger sends the child a
 * cancel and sets multiTouch, and until the next ACTION_DOWN no event reaches the child. A pinch
 * scales the child between 1x and 4x through the ScaleGestureDetector. Moving the fingers shifts
 * the child's translation by the change in their average position.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the picture and its drawing. Two fingers zoom (1x to 4x) and move its child; one finger
 * goes to the child. The listener hears of a move or zoom, and of the last finger lifting: touchUp
 * after one-finger strokes (1 when lifted over the picture), singleUp after two-finger gestures.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    private ZoomLayoutScaleListener listener;
    /**
     * Kept within 1 to 4: onScale multiplies and clamps, resetScale restores 1.
     */
    private float mCurrentZoom = 1f;
    private boolean multiTouch;
    /**
     * Set when the pointer count changes, so the next move only records the new focus instead of
     * jumping by the gap between the old and new finger centres.
     */
    private boolean refocus;
    private float lastFocusX;
    private float lastFocusY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 3.5 and factor 1.2 gives 4.2, clamped to 4; zoom 1 and factor 0.8
                // gives 0.8, clamped to 1.
                mCurrentZoom = Math.max(1f, Math.min(MAX_ZOOM, mCurrentZoom * detector.getScaleFactor()));
                View child = getChildAt(0);
                if (child != null) {
                    child.setScaleX(mCurrentZoom);
                    child.setScaleY(mCurrentZoom);
                }
                if (listener != null) listener.onScale(mCurrentZoom);
                return true;
            }
        });
        // Quick scale, a double tap and drag, is off, so only two-finger pinches zoom and
        // one-finger strokes stay with the child.
        scaleDetector.setQuickScaleEnabled(false);
    }

    public void setZoomLayoutScaleListener(ZoomLayoutScaleListener listener) {
        this.listener = listener;
    }

    public float getmCurrentZoom() {
        return mCurrentZoom;
    }

    public void resetScale() {
        // Also clears the translation so the child returns to its unzoomed place; the listener is
        // not told.
        mCurrentZoom = 1f;
        View child = getChildAt(0);
        if (child != null) {
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, even those kept from the child, so it can follow the
        // pinch from its first pointer.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts as a one-finger gesture that goes to the child.
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!multiTouch) {
                    // the child's stroke stops here; the rest of the gesture is a zoom or move
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                multiTouch = true;
                refocus = true;
                // onMove fires once per added finger, as a zoom or move begins, not on each move
                // event.
                if (listener != null) listener.onMove();
                break;
            case MotionEvent.ACTION_MOVE:
                View child = getChildAt(0);
                // Pans only while more than one finger is down, so a finger left alone after
                // POINTER_UP moves nothing.
                if (multiTouch && child != null && event.getPointerCount() > 1) {
                    if (!refocus) {
                        // Example: the focus moves from (100, 200) to (130, 190), so the child
                        // shifts 30 px right and 10 px up.
                        child.setTranslationX(child.getTranslationX() + focusX(event) - lastFocusX);
                        child.setTranslationY(child.getTranslationY() + focusY(event) - lastFocusY);
                    }
                    refocus = false;
                    lastFocusX = focusX(event);
                    lastFocusY = focusY(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the fingers left down give the next focus
                refocus = true;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (multiTouch) {
                        listener.singleUp();
                    } else {
                        // The hit rect takes the child's scale and translation into account, so
                        // "on the picture" means where the picture is drawn now.
                        listener.touchUp(isOnPicture(event) ? 1 : 0, event);
                    }
                }
                break;
        }
        // Once a second finger is down, the child gets nothing more of this gesture, not even the
        // final up; it already had its cancel.
        if (!multiTouch) {
            super.dispatchTouchEvent(event);
        }
        // the whole gesture stays here, so a second finger can still zoom when the child refused the first
        return true;
    }

    private boolean isOnPicture(MotionEvent event) {
        View child = getChildAt(0);
        if (child == null) return false;
        Rect bounds = new Rect();
        child.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    private static float focusX(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) sum += event.getX(i);
        // Mean x of all pointers in the event, the centre the pan follows.
        return sum / event.getPointerCount();
    }

    private static float focusY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) sum += event.getY(i);
        return sum / event.getPointerCount();
    }

    public interface ZoomLayoutScaleListener {
        void onMove();

        void onScale(float scale);

        void touchUp(int ispicture, MotionEvent event);

        void singleUp();
    }
}

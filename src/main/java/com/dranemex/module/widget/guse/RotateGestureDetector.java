/*
 * Turns raw MotionEvents into rotation callbacks. onTouchEvent starts a gesture when a second
 * pointer lands, reports the angle change on each move, and ends the gesture when any pointer
 * lifts or the stream is cancelled. During onRotate the listener reads the change through
 * getRotationDegreesDelta. The Context argument is not kept.
 */
package com.dranemex.module.widget.guse;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports two-finger rotation: the change of the angle between the first two pointers since the
 * last move, in degrees.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private float lastAngle;
    private float delta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public float getRotationDegreesDelta() {
        return delta;
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees between -180 and 180 as atan2
     * gives it. The event must carry at least two pointers.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastAngle = angle(event);
                    delta = 0;
                    // The listener may refuse the gesture. If onRotateBegin returns false, moves
                    // are ignored until a second pointer lands again.
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float now = angle(event);
                    delta = now - lastAngle;
                    // Unwraps the jump across the ±180 seam. Going from 170 to -175 gives -345,
                    // which becomes 15: a small turn, not almost a full one.
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    // lastAngle moves only when the listener consumes the step, so a refused step
                    // is added to the next delta instead of being lost.
                    if (listener.onRotate(this)) {
                        lastAngle = now;
                    }
                }
                break;
            // Lifting any pointer ends the gesture, even when three fingers were down and two
            // still touch. A third pointer landing does not restart it, because begin needs a
            // count of exactly 2.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotateEnd(this);
                }
                break;
            default:
                break;
        }
        // Always returns true, so the caller keeps receiving the rest of the event stream.
        return true;
    }
}

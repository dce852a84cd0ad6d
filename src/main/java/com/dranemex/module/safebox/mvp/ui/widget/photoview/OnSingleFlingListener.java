/*
 * Callback for a fling, given both motion events and x/y velocities.
 */
package com.dranemex.module.safebox.mvp.ui.widget.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

/*
 * Lets a DrawingView be bound to a listener that receives its MotionEvents and is notified when
 * drawing starts and ends.
 */
package com.dranemex.module.photoeditor;

import android.view.MotionEvent;

public interface DrawingTouchListener {

    void onDrawStart();

    void onDrawEnd();

    void bindDrawingView(DrawingView drawingView);

    void onTouchEvent(MotionEvent event);
}

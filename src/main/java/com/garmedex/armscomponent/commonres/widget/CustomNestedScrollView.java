/*
 * Vertical nested scroll container that declines touch gestures that turn mainly horizontal,
 * leaving them to its children. onInterceptTouchEvent records the down point and sets
 * mIsIntercepted on a horizontal move; onTouchEvent then refuses events until an up or cancel
 * clears the flag.
 */
package com.garmedex.armscomponent.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    private float mDownX;
    private float mDownY;
    private boolean mIsIntercepted = false;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsIntercepted = false;
                break;
            // Example: down at (100,100) and a move to (130,110) give dx 30 > dy 10, so the move
            // is not intercepted; when dx equals dy the default scroll logic decides.
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = Math.abs(moveX - mDownX);
                float dy = Math.abs(moveY - mDownY);
                if (dx > dy) {
                    // Horizontal scroll
                    mIsIntercepted = true;
                    // The flag stays set even if later moves turn vertical, until the next down,
                    // up or cancel.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsIntercepted = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsIntercepted) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}

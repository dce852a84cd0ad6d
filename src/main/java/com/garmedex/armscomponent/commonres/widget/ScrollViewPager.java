/*
 * ViewPager with a swipe switch, set through setTouch and on by default. While mIsTouched is
 * false, both the intercept and touch hooks return false without running the pager's own handling,
 * so drags never change the page.
 */
package com.garmedex.armscomponent.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    private boolean mIsTouched = true;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsTouched) {
            boolean intercept = super.onInterceptTouchEvent(ev);
            return intercept;
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsTouched) {
            boolean touch = super.onTouchEvent(ev);
            return touch;
        }
        return false;
    }

    /**
     * Can be toggled at any time; the new value applies from the next touch event.
     */
    public void setTouch(boolean touch) {
        mIsTouched = touch;
    }
}

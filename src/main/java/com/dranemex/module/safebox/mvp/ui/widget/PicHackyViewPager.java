/*
 * A ViewPager that, while its public noScroll flag is true, neither intercepts nor handles
 * touches, so pages cannot be swiped but child views still get the events.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PicHackyViewPager extends ViewPager {

    public boolean noScroll = false;

    public PicHackyViewPager(Context context) {
        super(context);
    }

    public PicHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (noScroll) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}

/*
 * ViewPager whose swiping can be switched off with setTouch and whose height wraps its tallest
 * child. When mIsTouched is false, both touch hooks return false without running the pager's own
 * logic, so swiping does not change pages. onMeasure measures each child at its natural height and
 * pins the pager to the largest.
 */
package com.garmedex.armscomponent.commonres.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyScrollViewPager extends ViewPager{

    private boolean mIsTouched = true;

    public MyScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public MyScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: children measuring 200 and 350 px give an exact height of 350; with no children
        // the height is 0.
        int height = 0;
        for(int i = 0; i < getChildCount(); ++i){
            View item = getChildAt(i);
            // An unspecified height spec lets each child report its full content height instead of
            // being limited by the parent's spec.
            item.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = item.getMeasuredHeight();
            if(h > height) height = h;
        }
        //下面的代码的意思是强制ViewPager的高度就是最高item的高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setTouch(boolean touch) {
        mIsTouched = touch;
    }
}

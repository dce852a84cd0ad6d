package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener that does nothing; callers override only the callbacks they need.
 */
public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

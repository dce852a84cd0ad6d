/* Stand-in for the zhpan BannerViewPager library (not served by any registry): a page listener with empty callbacks. */
package com.zhpan.bannerview.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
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

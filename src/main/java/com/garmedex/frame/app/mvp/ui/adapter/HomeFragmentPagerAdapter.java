/*
 * Feeds home tab fragments to a ViewPager, taking both the page count and each page's fragment
 * from the static HomeTabConfig.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tabconfig.HomeTabConfig;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        // With this behavior only the current page's fragment is resumed; the other pages stop at
        // STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return HomeTabConfig.pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HomeTabConfig.getFragment(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no fragment state to restore pages from.
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop all pages and request them again
        // through getItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);

        HomeTabConfig.releaseItem();
    }
}

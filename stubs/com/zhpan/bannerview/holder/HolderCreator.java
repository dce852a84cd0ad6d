/* Stand-in for the zhpan BannerViewPager library (not served by any registry): makes the holder of each page. */
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}

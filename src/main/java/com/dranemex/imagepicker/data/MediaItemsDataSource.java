package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Delivers the items of one set: first the preloaded part (MediaItemPreloadProvider), then all
 * of them (MediaItemProvider).
 */
public interface MediaItemsDataSource {
    interface MediaItemPreloadProvider {
        void providerMediaItems(ArrayList<ImageItem> imageItems);
    }

    interface MediaItemProvider {
        void providerMediaItems(ArrayList<ImageItem> imageItems, ImageSet set);
    }
}

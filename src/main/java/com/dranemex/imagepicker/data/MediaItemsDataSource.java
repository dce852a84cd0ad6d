package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Delivers the items of one set: first the preloaded part (d_2), then all of them (e_2).
 */
public interface MediaItemsDataSource {
    interface d_2 {
        void a(ArrayList<ImageItem> imageItems);
    }

    interface e_2 {
        void w(ArrayList<ImageItem> imageItems, ImageSet set);
    }
}

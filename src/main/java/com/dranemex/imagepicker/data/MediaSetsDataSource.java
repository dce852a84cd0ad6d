package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Delivers the media library's sets.
 */
public interface MediaSetsDataSource {
    interface a_2 {
        void a(ArrayList<ImageSet> imageSets);
    }
}

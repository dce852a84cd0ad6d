/*
 * Defines the callback through which a loader hands over the media library's sets as one list.
 */
package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageSet;

import java.util.ArrayList;

/**
 * Delivers the media library's sets.
 */
public interface MediaSetsDataSource {
    interface MediaSetProvider {
        void providerMediaSets(ArrayList<ImageSet> imageSets);
    }
}

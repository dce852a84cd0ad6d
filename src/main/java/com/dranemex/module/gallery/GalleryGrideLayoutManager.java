package com.dranemex.module.gallery;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The picture grid of the gallery screens, spanCount columns.
 */
public class GalleryGrideLayoutManager extends GridLayoutManager {
    public GalleryGrideLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

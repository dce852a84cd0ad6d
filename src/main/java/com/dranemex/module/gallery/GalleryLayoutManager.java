package com.dranemex.module.gallery;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list of albums in the gallery drop-down.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public GalleryLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}

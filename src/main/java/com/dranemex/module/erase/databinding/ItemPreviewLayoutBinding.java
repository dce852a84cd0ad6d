/*
 * Abstract binding for a photo preview page. It exposes the PhotoView from the layout and holds
 * the preview model and gallery item variables. Only the gallery item has an abstract setter here;
 * the implementation adds the preview model setter.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.quadazo.photoview.PhotoView;
import com.dranemex.module.puzzle.preview.PhotoPreViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

public abstract class ItemPreviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;
    @Bindable
    protected PhotoPreViewModel previewViewModel;
    @Bindable
    protected GalleryInfoEntity galleryInfo;

    protected ItemPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setGalleryInfo(@Nullable GalleryInfoEntity galleryInfo);
}

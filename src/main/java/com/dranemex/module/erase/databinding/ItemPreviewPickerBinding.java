/*
 * Abstract binding for a thumbnail in the preview picker. It exposes the image view and holds the
 * preview model, gallery item and position, each with an abstract setter that the implementation
 * uses to flag a rebind. A click hands these three values to the model.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.puzzle.preview.PhotoPreViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

public abstract class ItemPreviewPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected PhotoPreViewModel previewViewModel;
    @Bindable
    protected GalleryInfoEntity galleryInfo;
    @Bindable
    protected Integer position;

    protected ItemPreviewPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setPreviewViewModel(@Nullable PhotoPreViewModel previewViewModel);

    public abstract void setGalleryInfo(@Nullable GalleryInfoEntity galleryInfo);

    public abstract void setPosition(@Nullable Integer position);
}

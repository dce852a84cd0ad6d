/*
 * Declares the views of a gallery item (a frame, an image, a relative layout, a check image and a
 * title text) and four bindable values: a GalleryInfoEntity, a position, a GalleryViewModel and a
 * selected position. Three of these values have abstract setters, so a concrete subclass decides
 * how each value is stored and rebound.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

public abstract class ItemGalleryLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected GalleryInfoEntity mGalleryInfo;
    /**
     * Integer rather than int, so the position and the selected position can be null until they
     * are set.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected GalleryViewModel mViewModel;
    @Bindable
    protected Integer mSelectedPosition;

    /**
     * The view references are final and set only here; _localFieldCount goes to the base class to
     * size its table of watched fields.
     */
    protected ItemGalleryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout relativeLayout
        , android.widget.ImageView checkImage
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.checkImage = checkImage;
        this.titleText = titleText;
    }
    public abstract void setGalleryInfo(@Nullable GalleryInfoEntity GalleryInfo);
    public abstract void setViewModel(@Nullable GalleryViewModel ViewModel);
    public abstract void setPosition(@Nullable Integer Position);
}

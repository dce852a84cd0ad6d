/*
 * Binds one album row. The constructor stores five views once, and three bindable variables,
 * position, viewModel and albumData, are filled through abstract setters that the concrete binding
 * implements.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.albumloader.entity.AlbumData;

/**
 * One album row of the gallery drop-down (item_gallery_list_layout).
 */
public abstract class ItemGalleryListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivListSelected;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView nameView;
    @Bindable
    protected Integer position;
    @Bindable
    protected GalleryViewModel viewModel;
    @Bindable
    protected AlbumData albumData;

    protected ItemGalleryListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, ImageView ivCover, ImageView ivListSelected, TextView countView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivCover = ivCover;
        this.ivListSelected = ivListSelected;
        this.countView = countView;
        this.nameView = nameView;
    }

    /**
     * Implemented by the concrete binding. As with data binding in general, a new value reaches
     * the views at the next binding pass rather than at once.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

    public abstract void setAlbumData(@Nullable AlbumData albumData);
}

/*
 * Declares the binding for one picture cell of a gallery: an image, a root RelativeLayout, a
 * second RelativeLayout for removal, a number TextView, and four bindable values. Subclasses
 * implement setters for the gallery info, the position and the view model, and keep the values in
 * the protected fields.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPuzzleGalleryLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout removeLayout;
    @NonNull
    public final android.widget.TextView numText;
    // variables
    @Bindable
    protected com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel mViewModel;
    @Bindable
    protected com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity mGalleryInfo;
    /**
     * Unlike the other three values, the page index has no abstract setter in this class. Code
     * holding this type can set it only through setVariable, which the implementing class routes
     * by BR.pageIndex.
     */
    @Bindable
    protected java.lang.Integer mPageIndex;
    @Bindable
    protected java.lang.Integer mPosition;

    /**
     * The views arrive in the same order as the fields are declared, and the constructor assigns
     * each one unchanged.
     */
    protected ItemPuzzleGalleryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout rootLayout
        , android.widget.RelativeLayout removeLayout
        , android.widget.TextView numText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.removeLayout = removeLayout;
        this.numText = numText;
    }
    public abstract void setGalleryInfo(@Nullable com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity galleryInfo);
    public abstract void setPosition(@Nullable java.lang.Integer position);
    public abstract void setViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel);
}

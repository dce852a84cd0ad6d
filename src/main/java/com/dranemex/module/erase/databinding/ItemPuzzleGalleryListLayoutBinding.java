/*
 * Declares the binding for one album row: a head image, a selection image, a count text and a name
 * text. It also holds three bindable values: the album data, a position and a gallery view model.
 * Subclasses implement the three setters and store the values in the protected fields.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPuzzleGalleryListLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.ImageView headImageView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView selectedImageView;
    // variables
    @Bindable
    protected com.dranemex.module.widget.albumloader.entity.AlbumData mAlbumData;
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel mViewModel;

    /**
     * The views are taken in the order head image, selected image, count text, name text. This
     * differs from the field declaration order, so callers must pass them by parameter position.
     */
    protected ItemPuzzleGalleryListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView headImageView
        , android.widget.ImageView selectedImageView
        , android.widget.TextView countText
        , android.widget.TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.headImageView = headImageView;
        this.nameText = nameText;
        this.selectedImageView = selectedImageView;
    }
    public abstract void setAlbumData(@Nullable com.dranemex.module.widget.albumloader.entity.AlbumData albumData);
    public abstract void setPosition(@Nullable java.lang.Integer position);
    public abstract void setViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel);
}

/*
 * Declares the binding for a top-row item made of one ImageView plus two bindable values, a
 * position and a PuzzleEditViewModel. Subclasses implement the two abstract setters and keep the
 * values in the protected fields. The constructor stores the view it is given.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPuzzleTopBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    // variables
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.dranemex.module.puzzle.edit.PuzzleEditViewModel mViewModel;

    protected ItemPuzzleTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setPosition(@Nullable java.lang.Integer position);
    public abstract void setViewModel(@Nullable com.dranemex.module.puzzle.edit.PuzzleEditViewModel viewModel);
}

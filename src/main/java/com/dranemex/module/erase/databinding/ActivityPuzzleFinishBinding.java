/*
 * Holds typed references to the finish screen's seven views and the PuzzleFinishViewModel they
 * bind to, for a subclass that locates the views and performs the binding. The constructor stores
 * each view as given and passes the binding component, root view and observed field count to
 * ViewDataBinding.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.puzzle.finish.PuzzleFinishViewModel;
import com.dranemex.module.widget.GalleryActionBar;

public abstract class ActivityPuzzleFinishBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final GalleryActionBar actionBar;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView textView;
    @Bindable
    protected PuzzleFinishViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will track; it is passed
     * straight to ViewDataBinding.
     */
    protected ActivityPuzzleFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout mainLayout, TextView titleView, ImageView imageView, RelativeLayout containerLayout, GalleryActionBar actionBar, RelativeLayout bottomLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.actionBar = actionBar;
        this.bottomLayout = bottomLayout;
        this.textView = textView;
    }

}

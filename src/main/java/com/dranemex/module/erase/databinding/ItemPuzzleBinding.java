/*
 * Abstract binding for one puzzle-layout cell in a gallery. It exposes an animation view, the root
 * layout, a puzzle view and an image view from the layout, and holds the gallery view model,
 * position and layout that the setters supply. The constructor only stores the views handed in by
 * the subclass, which maps them from the inflated tree.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public abstract class ItemPuzzleBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SquarePuzzleView puzzleView;
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected PuzzleGalleryViewModel puzzleGalleryViewModel;
    @Bindable
    protected Integer position;
    /**
     * Subclasses fill these through the abstract setters below; this base class never reads them.
     */
    @Bindable
    protected PuzzleLayout puzzleLayout;

    protected ItemPuzzleBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieView, RelativeLayout rootLayout, SquarePuzzleView puzzleView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.puzzleView = puzzleView;
        this.imageView = imageView;
    }

    public abstract void setPuzzleGalleryViewModel(@Nullable PuzzleGalleryViewModel puzzleGalleryViewModel);

    public abstract void setPuzzleLayout(@Nullable PuzzleLayout puzzleLayout);

    public abstract void setPosition(@Nullable Integer position);
}

/*
 * Abstract binding for a puzzle-layout item in the edit screen. It holds the puzzle view, the
 * selection overlay and the badge image from the layout, plus the edit model, position and puzzle
 * layout variables, which the implementation stores through the abstract setters and reads when
 * the item is clicked.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.puzzle.edit.PuzzleNewEditModel;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public abstract class ItemNewEditPuzzleBinding extends ViewDataBinding {
    @NonNull
    public final SquarePuzzleView puzzleView;
    @NonNull
    public final View selectedView;
    @NonNull
    public final ImageView vipView;
    /**
     * These fields are filled through the abstract setters below. The base class never reads them
     * itself.
     */
    @Bindable
    protected PuzzleNewEditModel puzzleEditModel;
    @Bindable
    protected Integer position;
    @Bindable
    protected PuzzleLayout puzzleLayout;

    protected ItemNewEditPuzzleBinding(Object _bindingComponent, View _root, int _localFieldCount, SquarePuzzleView puzzleView, View selectedView, ImageView vipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.puzzleView = puzzleView;
        this.selectedView = selectedView;
        this.vipView = vipView;
    }

    public abstract void setPuzzleEditModel(@Nullable PuzzleNewEditModel puzzleEditModel);

    public abstract void setPuzzleLayout(@Nullable PuzzleLayout puzzleLayout);

    public abstract void setPosition(@Nullable Integer position);
}

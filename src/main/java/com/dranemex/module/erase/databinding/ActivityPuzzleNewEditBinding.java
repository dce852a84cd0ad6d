/*
 * Declares the puzzle edit screen's views and its bindable view model. The constructor stores the
 * degree seek bar, dot view, horizontal puzzle strip, long layout, square puzzle view and recycler
 * view it is given.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPuzzleNewEditBinding extends ViewDataBinding {

    @NonNull
    public final com.cyranor.widget.DegreeSeekBar degreeSeekBar;
    @NonNull
    public final com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView dotView;
    @NonNull
    public final com.cyranor.widget.PuzzleHorizontalView horizontalView;
    @NonNull
    public final android.widget.RelativeLayout llLongLayout;
    @NonNull
    public final com.xiaopo.flying.puzzle.SquarePuzzleView puzzleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected com.dranemex.module.puzzle.edit.PuzzleNewEditModel mViewModel;

    protected ActivityPuzzleNewEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cyranor.widget.DegreeSeekBar degreeSeekBar
        , com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView dotView
        , com.cyranor.widget.PuzzleHorizontalView horizontalView
        , android.widget.RelativeLayout llLongLayout
        , com.xiaopo.flying.puzzle.SquarePuzzleView puzzleView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount sets the size of the base class's table of watched observable fields;
        // the concrete binding passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.degreeSeekBar = degreeSeekBar;
        this.dotView = dotView;
        this.horizontalView = horizontalView;
        this.llLongLayout = llLongLayout;
        this.puzzleView = puzzleView;
        this.recyclerView = recyclerView;
    }
}

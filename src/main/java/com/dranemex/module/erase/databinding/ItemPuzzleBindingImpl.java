/*
 * Binds one puzzle item layout: a CardView root, a SquarePuzzleView, a RelativeLayout, a
 * LottieAnimationView and an ImageView. Setters store a gallery view model, a position and a
 * puzzle layout, each marks a dirty bit and asks for a rebind. executeBindings acts only on flag
 * 0x8, and on that flag it attaches one click listener to the root card. A click reads the three
 * stored values at that moment and, if the view model is set, calls onLayoutSelected with the
 * position and the layout. Setting those values later therefore changes what the next click
 * passes, but never touches the views.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.generated.callback.OnClickListener;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.BR;

public class ItemPuzzleBindingImpl extends ItemPuzzleBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to fixed slots in the bindings array. Slot 0 is not listed here;
        // the private constructor reads it as the root CardView. mapBindings is asked for 5 slots
        // so that indices 0 to 4 all fit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.puzzle, 1);
        sViewsWithIds.put(R.id.lottie_layout, 2);
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.vip, 4);
    }
    // views
    @NonNull
    private final com.cyranor.widget.cardview.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPuzzleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks the views up once and hands the filled array to the private constructor. The slot
        // count 5 must cover the highest index in sViewsWithIds, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPuzzleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable fields are tracked. Each cast fixes which
        // slot a view must occupy: 3 is the animation view, 2 the RelativeLayout, 1 the puzzle
        // view and 4 the ImageView.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.xiaopo.flying.puzzle.SquarePuzzleView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (com.cyranor.widget.cardview.CardView) bindings[0];
        // Clears the root card's tag once its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 alone, so the first binding
        // pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters and executeBindings touch mDirtyFlags under the same lock, so a bit set during a
        // pass is not lost.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1, 0x2 or 0x4, even though those lead to no view
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is routed to setPuzzleLayout in this layout. A value of another type
        // under any of these ids throws ClassCastException on the cast. Unknown ids return false
        // without touching state.
        if (BR.puzzleGalleryViewModel == variableId) {
            setPuzzleGalleryViewModel((com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.item == variableId) {
            setPuzzleLayout((com.xiaopo.flying.puzzle.PuzzleLayout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPuzzleGalleryViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel PuzzleGalleryViewModel) {
        // Stores the model under bit 0x1 and announces BR.puzzleGalleryViewModel. The rebind it
        // asks for changes no view; the new model is first used at the next click.
        this.puzzleGalleryViewModel = PuzzleGalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.puzzleGalleryViewModel);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x2. The value matters only when the card is clicked.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPuzzleLayout(@Nullable com.xiaopo.flying.puzzle.PuzzleLayout PuzzleLayout) {
        // Bit 0x4, announced as BR.item to match the id that setVariable routes here.
        this.puzzleLayout = PuzzleLayout;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A bit set by a setter after this
            // point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x8, so the listener is attached. A later
        // setPosition leaves 0x2, and 0x2 & 0x8 is 0, so nothing is redone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // puzzleGalleryViewModel != null
        boolean puzzleGalleryViewModelJavaLangObjectNull = false;
        // puzzleGalleryViewModel
        com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel puzzleGalleryViewModel = this.puzzleGalleryViewModel;
        // position
        java.lang.Integer position = this.position;
        // puzzleLayout
        com.xiaopo.flying.puzzle.PuzzleLayout puzzleLayout = this.puzzleLayout;

        // Without a view model the click does nothing. Position and layout are passed as they were
        // read, null included.
        puzzleGalleryViewModelJavaLangObjectNull = (puzzleGalleryViewModel) != (null);
        if (puzzleGalleryViewModelJavaLangObjectNull) {
            puzzleGalleryViewModel.onLayoutSelected(position, puzzleLayout);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): puzzleGalleryViewModel
        flag 1 (0x2L): position
        flag 2 (0x4L): puzzleLayout
        flag 3 (0x8L): null
    flag mapping end*/
}

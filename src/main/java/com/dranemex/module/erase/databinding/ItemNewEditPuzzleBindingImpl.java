/*
 * Binds one puzzle-layout card in the edit screen. The constructor maps the card and its three
 * id-mapped children and creates one click callback, and invalidateAll makes the first
 * executeBindings attach it to the card. A click passes the stored position and layout to the edit
 * model's setLayoutAndRefresh. The setters only record values and request rebinds, because no view
 * content is bound from them.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyranor.widget.cardview.CardView;
import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.edit.PuzzleNewEditModel;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;

public class ItemNewEditPuzzleBindingImpl extends ItemNewEditPuzzleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 1 edit model, 2 position, 4 puzzle layout (set through the item variable), 8 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzle, 1);
        sViewsWithIds.put(R.id.vip, 2);
        sViewsWithIds.put(R.id.v_selected, 3);
    }

    public ItemNewEditPuzzleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card root, 1 the puzzle view, 2 the badge and 3 the selection view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemNewEditPuzzleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow those slots, so vipView is slot 2 and selectedView is slot 3.
        super(bindingComponent, root, 0, (SquarePuzzleView) bindings[1], (View) bindings[3], (ImageView) bindings[2]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.mCallback3 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.puzzleEditModel == variableId) {
            this.setPuzzleEditModel((PuzzleNewEditModel) value);
        } else if (BR.position == variableId) {
            this.setPosition((Integer) value);
        } else {
            // The puzzle layout arrives under the item id, not under an id of its own; any other
            // unknown id returns false.
            if (BR.item != variableId) {
                return false;
            }

            this.setPuzzleLayout((PuzzleLayout) value);
        }

        return true;
    }

    @Override
    public void setPuzzleEditModel(@Nullable PuzzleNewEditModel puzzleEditModel) {
        this.puzzleEditModel = puzzleEditModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.puzzleEditModel);
        super.requestRebind();
    }

    @Override
    public void setPuzzleLayout(@Nullable PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only bit 8 attaches the listener. Bits 1, 2 and 4 are cleared here without touching the
        // card.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Values are read at click time. When the edit model is set, a null position or layout is
        // still passed on.
        PuzzleNewEditModel puzzleEditModel = this.puzzleEditModel;
        Integer position = this.position;
        PuzzleLayout puzzleLayout = this.puzzleLayout;
        if (puzzleEditModel != null) {
            puzzleEditModel.setLayoutAndRefresh(position, puzzleLayout);
        }
    }
}

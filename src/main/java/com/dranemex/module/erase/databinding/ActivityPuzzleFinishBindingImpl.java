/*
 * Binds the puzzle finish screen to a PuzzleFinishViewModel. The view model's saveSuccessText and
 * actionListener observable fields supply the GalleryActionBar's title and listener. Taps on two
 * texts and two layouts go to closeAllActivities, openGallery, saveBitmap and shareBitmap.
 * setViewModel and the field-change callbacks set bits in mDirtyFlags, and executeBindings later
 * takes and clears those bits under the lock, then pushes the values whose bits are set. The
 * constructor's invalidateAll call is what makes the first pass attach the click listeners.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.R;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;
import databinding.ViewBindingAdapters;

public class ActivityPuzzleFinishBindingImpl extends ActivityPuzzleFinishBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slots 6 to 11 are found by id;
        // slots 0 to 5 are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.iv_picture, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.bottom, 9);
        sViewsWithIds.put(R.id.layout, 10);
        sViewsWithIds.put(R.id.tv_share_title, 11);
    }

    /**
     * Bits of stale state: 0x1 is the title field, 0x2 the action-listener field, 0x4 the view
     * model and 0x8 a full refresh. Starting at -1 marks everything stale until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView leftText;
    @NonNull
    private final TextView rightText;
    @NonNull
    private final LinearLayout leftLayout;
    @NonNull
    private final LinearLayout rightLayout;
    /**
     * Each listener carries a source id from 1 to 4, which _internalCallbackOnClick switches on.
     * They are built once and attached to views only when the full-refresh bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener2;
    @Nullable
    private final android.view.View.OnClickListener onClickListener3;
    @Nullable
    private final android.view.View.OnClickListener onClickListener1;
    @Nullable
    private final android.view.View.OnClickListener onClickListener4;

    public ActivityPuzzleFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, five tagged views at 1 to 5 and the six id-mapped views at
        // 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPuzzleFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches: slot 0 holds the title
        // field and slot 1 the action-listener field.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.dranemex.module.widget.GalleryActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings read to find this view; the same is done for each
        // tagged view below.
        this.rootLayout.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[3];
        this.rightText.setTag(null);
        this.leftLayout = (LinearLayout) bindings[4];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        this.rightLayout.setTag(null);
        this.actionBar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.onClickListener2 = new OnClickListener(this, 2);
        this.onClickListener3 = new OnClickListener(this, 3);
        this.onClickListener1 = new OnClickListener(this, 1);
        this.onClickListener4 = new OnClickListener(this, 4);
        // Requests the first executeBindings pass, which sets the click listeners and reads both
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough because every mask in executeBindings (0xd, 0xe and
                // 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the -1 start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.finish.PuzzleFinishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.puzzle.finish.PuzzleFinishViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model re-reads and
            // re-registers both fields. It is not in 0x8, so the click listeners stay as they are;
            // they read this.viewModel at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the title field and 1 the
        // action-listener field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelActionListener((androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only BR._all marks the title dirty. Any other field id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionListener(androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> ViewModelActionListener, int fieldId) {
        // Sets 0x2, which only the 0xe mask checks, so the action bar's listener is refreshed
        // without touching its title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        com.dranemex.module.widget.GalleryActionBar.ActionListener viewModelActionListenerGet = null;
        com.dranemex.module.puzzle.finish.PuzzleFinishViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> viewModelActionListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // 0xf covers all four bits; when none are set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means the title field, the view model or a full refresh. Example: a title change
            // leaves dirtyFlags at 0x1; 0x1 & 0xd is nonzero, so the title is re-read, while 0x1 &
            // 0xe is 0, so the listener is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveSuccessText
                        viewModelTitle = viewModel.saveSuccessText;
                    }
                    // Points slot 0 at the current field, even when it is null, so later changes
                    // to it arrive in onFieldChange as localFieldId 0.
                    updateRegistration(0, viewModelTitle);

                // A null view model or field leaves the title null, and that null is still passed
                // to setBarTitle.
                if (viewModelTitle != null) {
                    // read viewModel.saveSuccessText.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionListener
                        viewModelActionListener = viewModel.actionListener;
                    }
                    // Slot 1 is re-pointed the same way. A null view model or field leaves the
                    // listener null, and that null is still handed to setAcListener.
                    updateRegistration(1, viewModelActionListener);

                if (viewModelActionListener != null) {
                    // read viewModel.actionListener.get()
                    viewModelActionListenerGet = viewModelActionListener.get();
                }
            }
        }
        // Click listeners are attached only on a full refresh. Because they look up the view model
        // at tap time, swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.leftText.setOnClickListener(this.onClickListener1);
            this.rightText.setOnClickListener(this.onClickListener2);
            this.leftLayout.setOnClickListener(this.onClickListener3);
            this.rightLayout.setOnClickListener(this.onClickListener4);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setAcListener(this.actionBar, viewModelActionListenerGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setBarTitle(this.actionBar, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is leftText, 2
        // rightText, 3 leftLayout and 4 rightLayout. A tap made while no view model is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                com.dranemex.module.puzzle.finish.PuzzleFinishViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.closeAllActivities();
                }
                break;
            }
            case 2: {
                com.dranemex.module.puzzle.finish.PuzzleFinishViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openGallery();
                }
                break;
            }
            case 3: {
                com.dranemex.module.puzzle.finish.PuzzleFinishViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.saveBitmap();
                }
                break;
            }
            case 4: {
                com.dranemex.module.puzzle.finish.PuzzleFinishViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.shareBitmap();
                }
                break;
            }
        }
    }

}

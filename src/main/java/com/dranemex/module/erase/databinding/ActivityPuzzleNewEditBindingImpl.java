/*
 * Binds the puzzle edit screen to a PuzzleNewEditModel. Three Boolean observable fields set the
 * visibility of a linear layout, a Lottie view and a relative layout. Three more supply the
 * RecyclerView's adapter, item decoration and layout manager, and two views send taps to
 * handleBackPress and requestSave. Each watched field has its own bit in mDirtyFlags, and there is
 * one more bit for the view model and one for a full refresh. Field callbacks and setViewModel set
 * these bits; executeBindings takes and clears them, then reads and applies only what a set bit
 * covers.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.R;
import com.dranemex.module.widget.PuzzleLottieView;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;
import databinding.ViewBindingAdapters;

public class ActivityPuzzleNewEditBindingImpl extends ActivityPuzzleNewEditBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 11 are found by view id. Slots 0 to 6 are tagged views, including the
        // RecyclerView at slot 4.
        sViewsWithIds.put(R.id.puzzle_ll_long, 7);
        sViewsWithIds.put(R.id.puzzle_view, 8);
        sViewsWithIds.put(R.id.degree, 9);
        sViewsWithIds.put(R.id.puzzle_horizontal, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }

    /**
     * Bits: 0x1 showDegreeBar, 0x2 decoration, 0x4 adapter, 0x8 layoutManager, 0x10 isSaving, 0x20
     * isFirstLaunch, 0x40 view model and 0x80 full refresh. The -1 start marks everything stale
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final PuzzleLottieView lottieView;
    @NonNull
    private final RelativeLayout relativeLayout;
    /**
     * Source id 2 is attached to textView and calls requestSave; id 1 is attached to imageView and
     * calls handleBackPress.
     */
    @Nullable
    private final View.OnClickListener onClickListener2;
    @Nullable
    private final View.OnClickListener onClickListener1;

    public ActivityPuzzleNewEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPuzzleNewEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six watched observable fields. A field registered at slot n reports its changes through
        // case n of onFieldChange.
        super(bindingComponent, root, 6
            , (com.cyranor.widget.DegreeSeekBar) bindings[9]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView) bindings[11]
            , (com.cyranor.widget.PuzzleHorizontalView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.xiaopo.flying.puzzle.SquarePuzzleView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[3];
        this.linearLayout.setTag(null);
        this.lottieView = (PuzzleLottieView) bindings[5];
        this.lottieView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[6];
        this.relativeLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener2 = new OnClickListener(this, 2);
        this.onClickListener1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because every mask from 0xc1 to 0xe0 includes it. A single
                // pass therefore refreshes all views and attaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.edit.PuzzleNewEditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.puzzle.edit.PuzzleNewEditModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every field mask but is not 0x80. A new view model therefore re-reads all
            // six fields without reattaching the click listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot; slot 4 is registered with
        // viewModel.isSaving.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDegreeBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDecoration((androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration>) object, fieldId);
            case 2 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.dranemex.module.puzzle.edit.PuzzleNewEditAdapter>) object, fieldId);
            case 3 :
                return onChangeViewModelLayoutManager((androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager>) object, fieldId);
            case 4 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsFirstLaunch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDegreeBar(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDegreeBar, int fieldId) {
        // Only BR._all marks the field dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This callback and the ones below follow the same BR._all rule, each setting its own bit: 0x2
     * decoration, 0x4 adapter, 0x8 layout manager, 0x10 isSaving and 0x20 isFirstLaunch.
     */
    private boolean onChangeViewModelDecoration(androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration> ViewModelDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.dranemex.module.puzzle.edit.PuzzleNewEditAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutManager(androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager> ViewModelLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFirstLaunch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFirstLaunch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a field change that arrives
            // during this pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.dranemex.module.puzzle.edit.PuzzleNewEditAdapter> viewModelAdapter = null;
        androidx.recyclerview.widget.LinearLayoutManager viewModelLayoutManagerGet = null;
        boolean viewModelShowDegreeBarGet = false;
        int viewModelIsFirstLaunchViewVISIBLEViewGONE = 0;
        int viewModelIsEditViewVISIBLEViewGONE = 0;
        com.dranemex.module.decoration.PuzzleHorizontalItemDecoration viewModelDecorationGet = null;

        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDegreeBar = null;
        int viewModelShowDegreeBarViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration> viewModelDecoration = null;
        androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager> viewModelLayoutManager = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFirstLaunch = null;
        com.dranemex.module.puzzle.edit.PuzzleNewEditAdapter viewModelAdapterGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEdit = null;
        boolean viewModelIsFirstLaunchGet = false;
        com.dranemex.module.puzzle.edit.PuzzleNewEditModel viewModel = this.mViewModel;
        boolean viewModelIsEditGet = false;

        // 0xff covers all eight state bits; when none are set, nothing is read or applied.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means showDegreeBar, the view model or a full refresh. Example: showDegreeBar
            // becomes false, so dirtyFlags is 0x1; 0x1 & 0xc1 is nonzero, so the field is read and
            // the linear layout is set to GONE, while 0x1 & 0xc2 is 0, so the decoration is
            // untouched.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDegreeBar
                        viewModelShowDegreeBar = viewModel.showDegreeBar;
                    }
                    // Registering even when the field is null keeps slot 0 pointed at the current
                    // view model's field.
                    updateRegistration(0, viewModelShowDegreeBar);

                // safeUnbox turns a null Boolean into false, so a null field or value hides the
                // linear layout.
                if (viewModelShowDegreeBar != null) {
                    // read viewModel.showDegreeBar.get()
                    viewModelShowDegreeBarGet = safeUnbox(viewModelShowDegreeBar.get());
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelShowDegreeBarGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.showDegreeBar.get() ? View.VISIBLE : View.GONE
                viewModelShowDegreeBarViewVISIBLEViewGONE = ((viewModelShowDegreeBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc2 covers the decoration. With a null view model or field, setRcvItemDecoration
            // receives null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.decoration
                        viewModelDecoration = viewModel.decoration;
                    }
                    updateRegistration(1, viewModelDecoration);

                if (viewModelDecoration != null) {
                    // read viewModel.decoration.get()
                    viewModelDecorationGet = viewModelDecoration.get();
                }
            }
            // 0xc8 covers the layout manager. With a null view model or field, setRcvManager
            // receives null.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                    }
                    updateRegistration(3, viewModelLayoutManager);

                if (viewModelLayoutManager != null) {
                    // read viewModel.layoutManager.get()
                    viewModelLayoutManagerGet = viewModelLayoutManager.get();
                }
            }
            // 0xe0 covers isFirstLaunch, which sets the Lottie view's visibility; a false or null
            // value gives GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFirstLaunch
                        viewModelIsFirstLaunch = viewModel.isFirstLaunch;
                    }
                    updateRegistration(5, viewModelIsFirstLaunch);

                if (viewModelIsFirstLaunch != null) {
                    // read viewModel.isFirstLaunch.get()
                    viewModelIsFirstLaunchGet = safeUnbox(viewModelIsFirstLaunch.get());
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelIsFirstLaunchGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isFirstLaunch.get() ? View.VISIBLE : View.GONE
                viewModelIsFirstLaunchViewVISIBLEViewGONE = ((viewModelIsFirstLaunchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc4 covers the adapter. It is read after isFirstLaunch here, but it is applied to
            // the RecyclerView before the decoration and layout manager.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    updateRegistration(2, viewModelAdapter);

                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            // 0xd0 covers the field read here, viewModel.isSaving. True shows relativeLayout;
            // false or null hides it.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSaving
                        viewModelIsEdit = viewModel.isSaving;
                    }
                    // Slot 4 therefore tracks isSaving, and its changes arrive in
                    // onChangeViewModelIsEdit.
                    updateRegistration(4, viewModelIsEdit);

                if (viewModelIsEdit != null) {
                    // read viewModel.isSaving.get()
                    viewModelIsEditGet = safeUnbox(viewModelIsEdit.get());
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsEditGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isSaving.get() ? View.VISIBLE : View.GONE
                viewModelIsEditViewVISIBLEViewGONE = ((viewModelIsEditGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full refresh. They read mViewModel at tap time, so a
        // later view model swap still takes effect.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imageView.setOnClickListener(this.onClickListener1);
            this.textView.setOnClickListener(this.onClickListener2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.linearLayout.setVisibility(viewModelShowDegreeBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.lottieView.setVisibility(viewModelIsFirstLaunchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.relativeLayout.setVisibility(viewModelIsEditViewVISIBLEViewGONE);
        }
        // On a full refresh or a view model swap, all three RecyclerView setters run in this
        // order: adapter, decoration, layout manager. A single field change runs only its own
        // setter.
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingAdapters.setRcvAdapter(this.recyclerView, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.setRcvItemDecoration(this.recyclerView, viewModelDecorationGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.setRcvManager(this.recyclerView, viewModelLayoutManagerGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A tap made while no view model is set is ignored.
        switch(sourceId) {
            case 1: {
                com.dranemex.module.puzzle.edit.PuzzleNewEditModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.handleBackPress();
                }
                break;
            }
            case 2: {
                com.dranemex.module.puzzle.edit.PuzzleNewEditModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestSave();
                }
                break;
            }
        }
    }

}

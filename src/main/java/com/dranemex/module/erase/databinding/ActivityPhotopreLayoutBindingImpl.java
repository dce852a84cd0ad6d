/*
 * Keeps the photo preview screen in step with a PhotoPreViewModel. Nine ObservableField members
 * feed the action bar, the main view pager, a picker RecyclerView, and a count label and button
 * below them. A change only sets a bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears those bits, rereads the fields whose bits are set, and derives
 * the "(n/9)" text and an enabled flag from pickerCount. It then applies each value to its view.
 * Two click callbacks, attached on a full invalidation, send presses back to the model's
 * addCurrentToPicker and openPuzzleEdit.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.decoration.PuzzleHorizontalItemDecoration;
import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.preview.MyImageAdapter;
import com.dranemex.module.puzzle.preview.PreviewPickerAdapter;
import com.dranemex.module.widget.GalleryActionBar;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;
import databinding.ViewBindingAdapters;

/**
 * Implements OnClickListener.Listener so that both click callbacks report back here, told apart by
 * their source id.
 */
public class ActivityPhotopreLayoutBindingImpl extends ActivityPhotopreLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * bottom goes to slot 7 and tv_count_title to slot 8, while slots 0 to 6 hold the tagged
     * views. That gives the 9 slots passed to mapBindings. No layouts are included.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.tv_count_title, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Image at slot 3. When clicked it runs callback id 1, which adds the current page to the
     * picker.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Text at slot 4 that shows the "(n/9)" picker count text.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Text at slot 5. When clicked it runs callback id 2, and it receives the pickerCount >= 2
     * flag through setTextEnable.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * RecyclerView at slot 6. It gets its adapter, item decoration and layout manager from the
     * model.
     */
    @NonNull
    private final RecyclerView pickerList;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The callback ids match the switch in _internalCallbackOnClick: mCallback1 is id 1 on
     * mboundView3, and mCallback2 is id 2 on mboundView5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills the nine slots from the root view before the private constructor unpacks
     * them.
     */
    public ActivityPhotopreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 9 equals the nine observable slots (0 to 8) registered in
     * executeBindings. The exposed views come from slots 1, 7, 8 and 2.
     */
    private ActivityPhotopreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.dranemex.module.widget.GalleryActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.dranemex.module.widget.FixedViewPager) bindings[2]
            );
        this.actionBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pickerList = (RecyclerView) bindings[6];
        this.pickerList.setTag(null);
        this.viewPager.setTag(null);
        // Links the root view to this binding once every stored view has had its lookup tag
        // cleared.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Both callbacks must exist before the first pass, because that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the constant bit and appears in every read mask (0x601 through 0x700).
                // A full invalidation therefore rereads all nine fields and reattaches both click
                // listeners.
                mDirtyFlags = 0x400L;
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
        // The accepted id is BR.photoViewModel, although the field is named viewModel. Any other
        // id returns false and changes nothing.
        if (BR.photoViewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.preview.PhotoPreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.puzzle.preview.PhotoPreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is the model bit and is part of every read mask. A new model therefore rereads
            // all fields and moves each registration to that model's fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.photoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 currentPosition, 1 layoutManager, 2
        // itemDecoration, 3 actionListener, 4 imageAdapter, 5 pageText, 6 pickerAdapter, 7
        // pageChangeListener and 8 pickerCount. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutManager((androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager>) object, fieldId);
            case 2 :
                return onChangeViewModelDecoration((androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration>) object, fieldId);
            case 3 :
                return onChangeViewModelActionListener((androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener>) object, fieldId);
            case 4 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.MyImageAdapter>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPickerAdapter((androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.PreviewPickerAdapter>) object, fieldId);
            case 7 :
                return onChangeViewModelPageListener((androidx.databinding.ObservableField<androidx.viewpager.widget.ViewPager.OnPageChangeListener>) object, fieldId);
            case 8 :
                return onChangeViewModelPickerCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIndex, int fieldId) {
        // Only BR._all sets the flag. Any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutManager(androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager> ViewModelLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDecoration(androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration> ViewModelDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionListener(androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> ViewModelActionListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.MyImageAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickerAdapter(androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.PreviewPickerAdapter> ViewModelPickerAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageListener(androidx.databinding.ObservableField<androidx.viewpager.widget.ViewPager.OnPageChangeListener> ViewModelPageListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds both the count text and the enabled flag of mboundView5.
     */
    private boolean onChangeViewModelPickerCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPickerCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a change made during the pass
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.module.decoration.PuzzleHorizontalItemDecoration viewModelDecorationGet = null;
        com.dranemex.module.puzzle.preview.PreviewPickerAdapter viewModelPickerAdapterGet = null;
        androidx.recyclerview.widget.LinearLayoutManager viewModelLayoutManagerGet = null;
        com.dranemex.module.widget.GalleryActionBar.ActionListener viewModelActionListenerGet = null;
        java.lang.String viewModelTitlePickerCountGet = null;
        com.dranemex.module.puzzle.preview.MyImageAdapter viewModelAdapterGet = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewModelPageListenerGet = null;
        com.dranemex.module.puzzle.preview.PhotoPreViewModel viewModel = this.viewModel;
        int viewModelIndexGetSafeUnbox = 0;
        java.lang.Integer viewModelPickerCountGet = null;
        int viewModelPickerCountGetSafeUnbox = 0;
        java.lang.String viewModelPickerCountGetBoxingJavaLangIntegerIndexGetViewModelTitle = null;
        boolean viewModelPickerCountGetSafeUnboxViewModelPickerCount = false;

        // 0x7ff covers bits 0 to 10: the nine field bits, the model bit and the constant bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is 0x400 | 0x200 | 0x1, so this block runs on a full invalidation, on a new
            // model, or when currentPosition changes. Each mask below swaps in its own field bit.
            // A null model, field or value unboxes to 0.
            if ((dirtyFlags & 0x601L) != 0) {

                    ObservableField<Integer> viewModelIndex = (viewModel != null) ? viewModel.currentPosition : null;

                    // Registering slot 0 on the current field, or dropping it when the field is
                    // null, is what routes later changes to onFieldChange with id 0.
                    updateRegistration(0, viewModelIndex);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentPosition.get())
                    viewModelIndexGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelIndex != null ? viewModelIndex.get() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    ObservableField<LinearLayoutManager> viewModelLayoutManager = (viewModel != null) ? viewModel.layoutManager : null;

                    updateRegistration(1, viewModelLayoutManager);

                    // read viewModel.layoutManager.get()
                    viewModelLayoutManagerGet = (viewModelLayoutManager != null) ? viewModelLayoutManager.get() : null;
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    ObservableField<PuzzleHorizontalItemDecoration> viewModelDecoration = (viewModel != null) ? viewModel.itemDecoration : null;

                    updateRegistration(2, viewModelDecoration);

                    // read viewModel.itemDecoration.get()
                    viewModelDecorationGet = (viewModelDecoration != null) ? viewModelDecoration.get() : null;
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    ObservableField<GalleryActionBar.ActionListener> viewModelActionListener = (viewModel != null) ? viewModel.actionListener : null;

                    updateRegistration(3, viewModelActionListener);

                    // read viewModel.actionListener.get()
                    viewModelActionListenerGet = (viewModelActionListener != null) ? viewModelActionListener.get() : null;
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    ObservableField<MyImageAdapter> viewModelAdapter = (viewModel != null) ? viewModel.imageAdapter : null;

                    updateRegistration(4, viewModelAdapter);

                    // read viewModel.imageAdapter.get()
                    viewModelAdapterGet = (viewModelAdapter != null) ? viewModelAdapter.get() : null;
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.pageText : null;

                    updateRegistration(5, viewModelTitle);

                    // read viewModel.pageText.get()
                    viewModelTitlePickerCountGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    ObservableField<PreviewPickerAdapter> viewModelPickerAdapter = (viewModel != null) ? viewModel.pickerAdapter : null;

                    updateRegistration(6, viewModelPickerAdapter);

                    // read viewModel.pickerAdapter.get()
                    viewModelPickerAdapterGet = (viewModelPickerAdapter != null) ? viewModelPickerAdapter.get() : null;
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    ObservableField<ViewPager.OnPageChangeListener> viewModelPageListener = (viewModel != null) ? viewModel.pageChangeListener : null;

                    updateRegistration(7, viewModelPageListener);

                    // read viewModel.pageChangeListener.get()
                    viewModelPageListenerGet = (viewModelPageListener != null) ? viewModelPageListener.get() : null;
            }
            // A count of 3 gives the text "(3/9)" and, being at least 2, sets the flag to true. A
            // count of 1 gives "(1/9)" and false. A null count still concatenates, as "(null/9)",
            // but unboxes to 0, so the flag is false.
            if ((dirtyFlags & 0x700L) != 0) {

                    ObservableField<Integer> viewModelPickerCount = (viewModel != null) ? viewModel.pickerCount : null;

                    updateRegistration(8, viewModelPickerCount);

                    // read viewModel.pickerCount.get()
                    viewModelPickerCountGet = (viewModelPickerCount != null) ? viewModelPickerCount.get() : null;
                    // read (("(" + viewModel.pickerCount.get()) + "/9") + ")"
                    viewModelPickerCountGetBoxingJavaLangIntegerIndexGetViewModelTitle = ((("(" + (viewModelPickerCountGet)) + "/9") + ")");


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pickerCount.get())
                    viewModelPickerCountGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelPickerCountGet);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pickerCount.get()) >= 2
                    viewModelPickerCountGetSafeUnboxViewModelPickerCount = (viewModelPickerCountGetSafeUnbox) >= (2);
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelPickerCountGetSafeUnboxViewModelPickerCount) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // From here on the values are applied. Each update reuses its read mask, so a view changes
        // only when its source did.
        if ((dirtyFlags & 0x608L) != 0) {

            ViewBindingAdapters.setAcListener(this.actionBar, viewModelActionListenerGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            ViewBindingAdapters.setBarTitle(this.actionBar, viewModelTitlePickerCountGet);
        }
        // Only a full invalidation sets 0x400, so both click listeners are attached then and not
        // on data changes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        // The label text and the enabled flag are applied together because both come from the same
        // pickerCount read.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPickerCountGetBoxingJavaLangIntegerIndexGetViewModelTitle);
            ViewBindingAdapters.setTextEnable(this.mboundView5, viewModelPickerCountGetSafeUnboxViewModelPickerCount);
        }
        // pickerList receives its adapter, then its decoration, then its layout manager, each only
        // when its own bit or the model or constant bit is set.
        if ((dirtyFlags & 0x640L) != 0) {

            ViewBindingAdapters.setRcvAdapter(this.pickerList, viewModelPickerAdapterGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            ViewBindingAdapters.setRcvItemDecoration(this.pickerList, viewModelDecorationGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            ViewBindingAdapters.setRcvManager(this.pickerList, viewModelLayoutManagerGet);
        }
        // Page listener, adapter, then current item: when these change in one pass, the adapter is
        // in place before the position is applied.
        if ((dirtyFlags & 0x680L) != 0) {

            ViewBindingAdapters.setVPageListener(this.viewPager, viewModelPageListenerGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindingAdapters.setVPagerAdapter(this.viewPager, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            ViewBindingAdapters.setVPagerCurrentItem(this.viewPager, viewModelIndexGetSafeUnbox);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId selects the action: 1 comes from the image and 2 from the text view. Any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // A click that arrives before a model is set is dropped.
                com.dranemex.module.puzzle.preview.PhotoPreViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.addCurrentToPicker();
                }
                break;
            }
            case 2: {
                // As with id 1, the edit action runs only when a model is present.
                com.dranemex.module.puzzle.preview.PhotoPreViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openPuzzleEdit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPosition
        flag 1 (0x2L): viewModel.layoutManager
        flag 2 (0x4L): viewModel.itemDecoration
        flag 3 (0x8L): viewModel.actionListener
        flag 4 (0x10L): viewModel.imageAdapter
        flag 5 (0x20L): viewModel.pageText
        flag 6 (0x40L): viewModel.pickerAdapter
        flag 7 (0x80L): viewModel.pageChangeListener
        flag 8 (0x100L): viewModel.pickerCount
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.pickerCount.get() >= 2 is false
        flag 12 (0x1000L): viewModel.pickerCount.get() >= 2 is true
    flag mapping end*/
}

/*
 * Binds a GalleryViewModel's observable fields to the gallery screen's views and routes the add
 * button's clicks back to the view model. Changes are recorded as bits in mDirtyFlags: bits 0x1 to
 * 0x2000 stand for the fourteen observed fields registered under local ids 0 to 13, 0x4000 marks a
 * newly set view model, and 0x8000 marks a full invalidation. setViewModel, invalidateAll and
 * onFieldChange only set bits and request a rebind. executeBindings later takes the bits, re-reads
 * just the fields whose masks match, and pushes the results into the views. Every mask includes
 * 0xc000, so a new view model or a full invalidation refreshes every view.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranemex.module.erase.R;
import com.dranemex.module.gallery.detail.GalleryItemAdapter;
import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.gallery.list.GalleryListAdapter;
import com.dranemex.module.widget.CommonMaxHeightRecyclerView;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;
import com.dranemex.module.widget.GalleryActionBar;

import com.dranemex.module.erase.generated.callback.OnClickListener;
import databinding.ViewBindingAdapters;
import com.dranemex.module.erase.BR;


/**
 * Implements OnClickListener.Listener so that mCallback1 can pass clicks back into
 * _internalCallbackOnClick on this object.
 */
public class ActivityGalleryBindingImpl extends ActivityGalleryBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression, with the slots 12 to 16 where
     * mapBindings puts them in the bindings array, after the bound views in slots 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.coor1, 13);
        sViewsWithIds.put(R.id.coor, 14);
        sViewsWithIds.put(R.id.app_bar1, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Visible only while guideVisible is true, otherwise GONE.
     */
    @NonNull
    private final ImageView mImageView;
    /**
     * Enabled state follows loadingVisible.
     */
    @NonNull
    private final RelativeLayout mBottomBar;
    /**
     * VISIBLE while dropdownOpen is true, otherwise GONE.
     */
    @NonNull
    private final RelativeLayout mProgressLayout;
    /**
     * Its click listener is mCallback1, which calls collapseAll on the view model.
     */
    @NonNull
    private final FrameLayout mAddButton;
    /**
     * VISIBLE while loadingVisible is true, otherwise GONE.
     */
    @NonNull
    private final RelativeLayout mEmptyLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 17-slot array (indices 0 to 16), which the
     * private constructor unpacks by index.
     */
    public ActivityGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable local fields, matching ids 0 to 13 in onFieldChange
        // and updateRegistration. The casts must follow the parameter order of the superclass
        // constructor, because each slot index refers to one particular view.
        super(bindingComponent, root, 14
                , (AppBarLayout) bindings[12]
                , (AppBarLayout) bindings[15]
                , (CoordinatorLayout) bindings[14]
                , (CollapsingToolbarLayout) bindings[13]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[6]
                , (DotAlternatelyView) bindings[16]
                , (RecyclerView) bindings[4]
                , (CommonMaxHeightRecyclerView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (GalleryActionBar) bindings[1]
        );
        // Clears the tag that each bound view carried in the layout, so the view no longer holds
        // it after mapping.
        this.contentFrameLayout.setTag(null);
        this.overlayFrameLayout.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[10];
        this.mImageView.setTag(null);
        this.mBottomBar = (RelativeLayout) bindings[11];
        this.mBottomBar.setTag(null);
        this.mProgressLayout = (RelativeLayout) bindings[5];
        this.mProgressLayout.setTag(null);
        this.mAddButton = (FrameLayout) bindings[8];
        this.mAddButton.setTag(null);
        this.mEmptyLayout = (RelativeLayout) bindings[9];
        this.mEmptyLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.maxHeightRecyclerView.setTag(null);
        this.relativeLayout.setTag(null);
        this.galleryActionBar.setTag(null);
        // Links the root view back to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Called last so that the first executeBindings applies every binding, including the
        // one-time settings that run only on the 0x8000 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because field-change callbacks and executeBindings both read and write
        // mDirtyFlags.
        synchronized(this) {
                // The flag is assigned rather than OR-ed. Every block mask contains 0x8000, so any
                // other pending bits would add nothing. This also replaces the starting value of
                // -1L.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings to run later; no views change during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change is still waiting for executeBindings, which resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type for this id fails with ClassCastException at the cast.
            setViewModel((GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GalleryViewModel ViewModel) {
        this.galleryViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is part of every block mask through 0xc000. On the next pass all 14
            // fields are re-read from the new view model and registered again.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies listeners of this binding that its bindable viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration, and field id n
        // maps to dirty bit 1 << n. For example, id 12 (gridLayoutManager) maps to 0x1000. A
        // return of true asks the caller to schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutManager1((ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeFlag2((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeListAdapter((ObservableField<com.dranemex.module.gallery.list.GalleryListAdapter>) object, fieldId);
            case 3 :
                return onChangeFlag8((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemDecoration((ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 5 :
                return onChangeItemAdapter((ObservableField<com.dranemex.module.gallery.detail.GalleryItemAdapter>) object, fieldId);
            case 6 :
                return onChangeCheckBoxListener((ObservableField<com.dranemex.module.widget.GalleryActionBar.CheckBoxListener>) object, fieldId);
            case 7 :
                return onChangeFlag80((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeFlag100((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeInteger((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeString((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeActionListener((ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener>) object, fieldId);
            case 12 :
                return onChangeLayoutManager1000((ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 13 :
                return onChangeFlag2000((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutManager1(ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelFLayoutManager1, int fieldId) {
        // Reacts only to BR._all, the id that ObservableField.set reports. Any other property id
        // leaves the flags unchanged and returns false. The handlers below follow the same
        // pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 tracks emptyVisible. executeBindings reads that field only while dropdownOpen is
     * false.
     */
    private boolean onChangeFlag2(ObservableField<Boolean> ViewModelFEmptyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapter(ObservableField<com.dranemex.module.gallery.list.GalleryListAdapter> ViewModelFListAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks dropdownOpen. It feeds the overlay, the progress layout, the content frame
     * and relativeLayout.
     */
    private boolean onChangeFlag8(ObservableField<Boolean> ViewModelFShowList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDecoration(ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration> ViewModelFListItemDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAdapter(ObservableField<com.dranemex.module.gallery.detail.GalleryItemAdapter> ViewModelFItemAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckBoxListener(ObservableField<com.dranemex.module.widget.GalleryActionBar.CheckBoxListener> ViewModelFCheckBoxListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag80(ObservableField<Boolean> ViewModelFGuideVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag100(ObservableField<Boolean> ViewModelFShowEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInteger(ObservableField<Integer> ViewModelFArrowIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeString(ObservableField<String> ViewModelFTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionListener(ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> ViewModelFActionListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutManager1000(ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelFItemLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 tracks showSelectButton. It is combined with dropdownOpen to decide whether
     * relativeLayout is shown.
     */
    private boolean onChangeFlag2000(ObservableField<Boolean> ViewModelFShowSelectButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. A change that arrives during
        // this pass then sets fresh bits and triggers another pass rather than being lost. Bits
        // above 0xffff set below go only into this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works from the same view model.
        GalleryViewModel viewModel = galleryViewModel;
        // These are the defaults used when a block is skipped or the view model is null. A block
        // that runs overwrites its own values.
        GalleryItemAdapter viewModelFItemAdapterGet = null;
        int viewModelFOverlayFrameLayoutViewVISIBLEViewModelFOverlayFrameLayoutViewINVISIBLE = 0;
        int viewModelFProgressLayoutViewVISIBLEViewModelFProgressLayoutViewGONE = 0;
        GalleryActionBar.CheckBoxListener viewModelFCheckBoxListenerGet = null;
        int viewModelFGuideVisableVISIBLEViewGONE = 0;
        int viewModelFRelativeLayoutViewVISIBLEViewGONE = 0;
        boolean viewModelFShowEmptyGet = false;
        int viewModelFEmptyLayoutViewVISIBLEViewGONE = 0;
        boolean viewModelFShowListGetOrViewModelFEmptyVisibleGet = false;
        RecyclerView.LayoutManager viewModelFLayoutManager1Get = null;
        boolean viewModelFEmptyVisibleGet = false;
        RecyclerView.LayoutManager viewModelFItemLayoutManagerGet = null;
        boolean notViewModelFShowListGet = false;
        GalleryListAdapter viewModelFListAdapterGet = null;
        int viewModelFContentFrameLayoutViewVISIBLEViewModelFContentFrameLayoutViewINVISIBLE = 0;
        RecyclerView.ItemDecoration viewModelFListItemDecorationGet = null;
        GalleryActionBar.ActionListener viewModelFActionListenerGet = null;
        String viewModelFTitleGet = null;
        int viewModelFArrowIconGet = 0;
        boolean viewModelFShowListGet = false;

        // 0xffff covers all sixteen bits that mDirtyFlags can hold.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each block's mask is its own field bit OR 0xc000. updateRegistration moves the
            // listener for that local id onto the current field object, and a null field removes
            // it. That way, changes to the new view model's fields mark this binding.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read viewModel.layoutManager
                ObservableField<RecyclerView.LayoutManager> viewModelFLayoutManager1 = viewModel != null ? viewModel.layoutManager : null;
                updateRegistration(0, viewModelFLayoutManager1);
                if (viewModelFLayoutManager1 != null) {
                    viewModelFLayoutManager1Get = viewModelFLayoutManager1.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read viewModel.listAdapter
                ObservableField<GalleryListAdapter> viewModelFListAdapter = viewModel != null ? viewModel.listAdapter : null;
                updateRegistration(2, viewModelFListAdapter);
                if (viewModelFListAdapter != null) {
                    viewModelFListAdapterGet = viewModelFListAdapter.get();
                }
            }
            // dropdownOpen is also re-read when emptyVisible (0x2) or showSelectButton (0x2000)
            // change, because both derived visibilities combine with it.
            if ((dirtyFlags & 0xe00aL) != 0) {
                // read viewModel.dropdownOpen
                ObservableField<Boolean> viewModelFShowList = viewModel != null ? viewModel.dropdownOpen : null;
                updateRegistration(3, viewModelFShowList);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // field counts as a closed list.
                viewModelFShowListGet = ViewDataBinding.safeUnbox(viewModelFShowList != null ? viewModelFShowList.get() : null);
                // Records in the local copy which branch dropdownOpen took, for use in later
                // checks.
                if((dirtyFlags & 0xc008L) != 0) {
                    if(viewModelFShowListGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x4000000 marks a closed list, the only case in which emptyVisible is read
                // further down. When the list is open, the OR is true whatever emptyVisible holds.
                if((dirtyFlags & 0xc00aL) != 0) {
                    if(viewModelFShowListGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0xc008L) != 0) {
                    // When closed, the overlay becomes INVISIBLE, which keeps its space, while the
                    // progress layout below becomes GONE.
                    viewModelFOverlayFrameLayoutViewVISIBLEViewModelFOverlayFrameLayoutViewINVISIBLE = ((viewModelFShowListGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    viewModelFProgressLayoutViewVISIBLEViewModelFProgressLayoutViewGONE = ((viewModelFShowListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0xe008L) != 0) {
                    // The negation is needed only by the relativeLayout rule further down.
                    notViewModelFShowListGet = !viewModelFShowListGet;
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read viewModel.itemDecoration
                ObservableField<RecyclerView.ItemDecoration> viewModelFListItemDecoration = viewModel != null ? viewModel.itemDecoration : null;
                updateRegistration(4, viewModelFListItemDecoration);
                if (viewModelFListItemDecoration != null) {
                    viewModelFListItemDecorationGet = viewModelFListItemDecoration.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                // read viewModel.itemAdapter
                ObservableField<GalleryItemAdapter> viewModelFItemAdapter = viewModel != null ? viewModel.itemAdapter : null;
                updateRegistration(5, viewModelFItemAdapter);
                if (viewModelFItemAdapter != null) {
                    viewModelFItemAdapterGet = viewModelFItemAdapter.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                // read viewModel.checkBoxListener
                ObservableField<GalleryActionBar.CheckBoxListener> viewModelFCheckBoxListener = viewModel != null ? viewModel.checkBoxListener : null;
                updateRegistration(6, viewModelFCheckBoxListener);
                if (viewModelFCheckBoxListener != null) {
                    viewModelFCheckBoxListenerGet = viewModelFCheckBoxListener.get();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                // read viewModel.guideVisible
                ObservableField<Boolean> viewModelFGuideVisible = viewModel != null ? viewModel.guideVisible : null;
                updateRegistration(7, viewModelFGuideVisible);
                boolean viewModelFGuideVisibleGet = ViewDataBinding.safeUnbox(viewModelFGuideVisible != null ? viewModelFGuideVisible.get() : null);
                if((dirtyFlags & 0xc080L) != 0) {
                    if(viewModelFGuideVisibleGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                viewModelFGuideVisableVISIBLEViewGONE = ((viewModelFGuideVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // loadingVisible drives two things: the empty layout's visibility and the bottom bar's
            // enabled state.
            if ((dirtyFlags & 0xc100L) != 0) {
                // read viewModel.loadingVisible
                ObservableField<Boolean> viewModelFShowEmpty = viewModel != null ? viewModel.loadingVisible : null;
                updateRegistration(8, viewModelFShowEmpty);
                viewModelFShowEmptyGet = ViewDataBinding.safeUnbox(viewModelFShowEmpty != null ? viewModelFShowEmpty.get() : null);
                if((dirtyFlags & 0xc100L) != 0) {
                    if(viewModelFShowEmptyGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                viewModelFEmptyLayoutViewVISIBLEViewGONE = ((viewModelFShowEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.arrowIcon
                ObservableField<Integer> viewModelFArrowIcon = viewModel != null ? viewModel.arrowIcon : null;
                updateRegistration(9, viewModelFArrowIcon);
                // A null icon becomes 0 after unboxing, and that value is still passed to
                // setCenterRes.
                viewModelFArrowIconGet = ViewDataBinding.safeUnbox(viewModelFArrowIcon != null ? viewModelFArrowIcon.get() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                // read viewModel.title
                ObservableField<String> viewModelFTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(10, viewModelFTitle);
                if (viewModelFTitle != null) {
                    viewModelFTitleGet = viewModelFTitle.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                // read viewModel.actionListener
                ObservableField<GalleryActionBar.ActionListener> viewModelFActionListener = viewModel != null ? viewModel.actionListener : null;
                updateRegistration(11, viewModelFActionListener);
                if (viewModelFActionListener != null) {
                    viewModelFActionListenerGet = viewModelFActionListener.get();
                }
            }
            // 0xd000 is 0x1000 (gridLayoutManager) OR 0xc000.
            if ((dirtyFlags & 0xd000L) != 0) {
                // read viewModel.gridLayoutManager
                ObservableField<RecyclerView.LayoutManager> viewModelFItemLayoutManager = viewModel != null ? viewModel.gridLayoutManager : null;
                updateRegistration(12, viewModelFItemLayoutManager);
                if (viewModelFItemLayoutManager != null) {
                    viewModelFItemLayoutManagerGet = viewModelFItemLayoutManager.get();
                }
            }
            // Runs when showSelectButton or dropdownOpen changes, because the visibility of
            // relativeLayout depends on both.
            if ((dirtyFlags & 0xe008L) != 0) {
                // read viewModel.showSelectButton
                ObservableField<Boolean> viewModelFShowSelectButton = viewModel != null ? viewModel.showSelectButton : null;
                updateRegistration(13, viewModelFShowSelectButton);
                // shown only while neither the list nor the select button is shown
                boolean notViewModelFShowSelectButtonGetAndNotViewModelFShowListGet = !ViewDataBinding.safeUnbox(viewModelFShowSelectButton != null ? viewModelFShowSelectButton.get() : null) & notViewModelFShowListGet;
                if((dirtyFlags & 0xe008L) != 0) {
                    if(notViewModelFShowSelectButtonGetAndNotViewModelFShowListGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // For example, showSelectButton false and dropdownOpen false gives VISIBLE, and
                // either one true gives GONE.
                viewModelFRelativeLayoutViewVISIBLEViewGONE = ((notViewModelFShowSelectButtonGetAndNotViewModelFShowListGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Sits outside the 0xffff block because it depends on the local branch bit set above
        // rather than on a stored flag.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read viewModel.emptyVisible
            ObservableField<Boolean> viewModelFEmptyVisible = viewModel != null ? viewModel.emptyVisible : null;
            updateRegistration(1, viewModelFEmptyVisible);
            viewModelFEmptyVisibleGet = ViewDataBinding.safeUnbox(viewModelFEmptyVisible != null ? viewModelFEmptyVisible.get() : null);
        }
        if ((dirtyFlags & 0xc00aL) != 0) {
                // the content frame is hidden while the list or the empty view is shown
                viewModelFShowListGetOrViewModelFEmptyVisibleGet = ((viewModelFShowListGet) ? (true) : (viewModelFEmptyVisibleGet));
                if((dirtyFlags & 0xc00aL) != 0) {
                    if(viewModelFShowListGetOrViewModelFEmptyVisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // For example, with dropdownOpen false and emptyVisible true, the OR is true and
                // the content frame becomes INVISIBLE. With both false it is VISIBLE.
                viewModelFContentFrameLayoutViewVISIBLEViewModelFContentFrameLayoutViewINVISIBLE = ((viewModelFShowListGetOrViewModelFEmptyVisibleGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // From here on, each view is updated under the same mask that computed its value, so a
        // setter runs only when its inputs were re-read in this pass.
        if ((dirtyFlags & 0xc00aL) != 0) {
            this.contentFrameLayout.setVisibility(viewModelFContentFrameLayoutViewVISIBLEViewModelFContentFrameLayoutViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.overlayFrameLayout.setVisibility(viewModelFOverlayFrameLayoutViewVISIBLEViewModelFOverlayFrameLayoutViewINVISIBLE);
            this.mProgressLayout.setVisibility(viewModelFProgressLayoutViewVISIBLEViewModelFProgressLayoutViewGONE);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.mImageView.setVisibility(viewModelFGuideVisableVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // The bottom bar is enabled only while loadingVisible is true, the same condition that
            // shows the empty layout.
            this.mBottomBar.setEnabled(viewModelFShowEmptyGet);
            this.mEmptyLayout.setVisibility(viewModelFEmptyLayoutViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets 0x8000, so these fixed settings are applied on the first bind
        // and on full invalidations, not when the view model is replaced.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mAddButton.setOnClickListener(mCallback1);
            this.recyclerView.setNestedScrollingEnabled(false);
            this.maxHeightRecyclerView.setNestedScrollingEnabled(false);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // recyclerView gets the item adapter, the item decoration and the grid layout manager,
            // while maxHeightRecyclerView gets the list adapter and layoutManager.
            ViewBindingAdapters.setRcvAdapter(this.recyclerView, viewModelFItemAdapterGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.recyclerView, viewModelFListItemDecorationGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            ViewBindingAdapters.setRcvManager(this.recyclerView, viewModelFItemLayoutManagerGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            ViewBindingAdapters.setRcvAdapter(this.maxHeightRecyclerView, viewModelFListAdapterGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewBindingAdapters.setRcvManager(this.maxHeightRecyclerView, viewModelFLayoutManager1Get);
        }
        if ((dirtyFlags & 0xe008L) != 0) {
            this.relativeLayout.setVisibility(viewModelFRelativeLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            // The action bar receives its action listener, title, center icon and checkbox
            // listener, each through its own ViewBindingAdapters method and each gated by its own
            // field bit.
            ViewBindingAdapters.setAcListener(this.galleryActionBar, viewModelFActionListenerGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ViewBindingAdapters.setBarTitle(this.galleryActionBar, viewModelFTitleGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewBindingAdapters.setCenterRes(this.galleryActionBar, viewModelFArrowIconGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            ViewBindingAdapters.setCkListener(this.galleryActionBar, viewModelFCheckBoxListenerGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // galleryViewModel != null
        boolean galleryViewModelJavaLangObjectNull = false;
        // galleryViewModel
        com.dranemex.module.gallery.detail.GalleryViewModel galleryViewModel = this.galleryViewModel;



        // The view model is copied into a local once, so the null check and the call use the same
        // reference. sourceId is not checked because mCallback1, with id 1, is the only callback.
        galleryViewModelJavaLangObjectNull = (galleryViewModel) != (null);
        if (galleryViewModelJavaLangObjectNull) {



            // With no view model set, a click on the add button does nothing.
            galleryViewModel.collapseAll();
        }
    }
}

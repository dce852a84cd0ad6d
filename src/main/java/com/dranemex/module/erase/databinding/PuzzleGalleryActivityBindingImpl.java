/*
 * Keeps the puzzle gallery screen's views in step with a PuzzleGalleryViewModel whose state lives
 * in ObservableFields. Each observed field has a local id from 0 to 16 and a matching dirty bit.
 * Its change handler sets that bit under the binding's lock and asks for a rebind. executeBindings
 * later takes and clears all bits at once, re-reads only the dirty fields, re-registers listeners
 * on them, and pushes the values into view visibility, the count text, three RecyclerViews and the
 * action bar. A new view model sets bit 0x20000, which every field block tests, and invalidateAll
 * sets 0x40000, which also runs one-time setup. A tap on clickFrame ends in
 * viewModel.resetAlbumState().
 */
package com.dranemex.module.erase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.BR;
import databinding.ViewBindingAdapters;
import com.dranemex.module.erase.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the click callback built in the constructor can call back
 * into this binding. The mutable state is dirtyFlags and mViewModel; dirtyFlags is only touched
 * inside synchronized(this).
 */
public class PuzzleGalleryActivityBindingImpl extends PuzzleGalleryActivityBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no child bindings to
     * wire.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression, mapped to their slot in the bindings
        // array. They take slots 12 to 17, after the twelve slots 0 to 11 whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranemex.module.erase.R.id.app_bar, 12);
        sViewsWithIds.put(com.dranemex.module.erase.R.id.coor1, 13);
        sViewsWithIds.put(com.dranemex.module.erase.R.id.coor, 14);
        sViewsWithIds.put(com.dranemex.module.erase.R.id.app_bar1, 15);
        sViewsWithIds.put(com.dranemex.module.erase.R.id.bottom_layout, 16);
        sViewsWithIds.put(com.dranemex.module.erase.R.id.tv_count_title, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout galleryLayout;
    @NonNull
    private final android.widget.ImageView closeImage;
    @NonNull
    private final android.widget.RelativeLayout countLayout;
    @NonNull
    private final android.widget.FrameLayout clickFrame;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView previewList;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * One bit per input, as listed in the flag mapping. Bits 0 to 16 equal the local field ids
     * used by updateRegistration, bit 17 is viewModel and bit 18 is a full invalidate. Bits 19 and
     * up are only ever set on the local copy inside executeBindings, never on this field. The
     * all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumLayoutManager
        flag 1 (0x2L): showGuide
        flag 2 (0x4L): albumListVisible
        flag 3 (0x8L): previewAdapter
        flag 4 (0x10L): title
        flag 5 (0x20L): pickCount
        flag 6 (0x40L): loading
        flag 7 (0x80L): checkBoxListener
        flag 8 (0x100L): hasPicks
        flag 9 (0x200L): actionListener
        flag 10 (0x400L): albumAdapter
        flag 11 (0x800L): imageDecoration
        flag 12 (0x1000L): previewDecoration
        flag 13 (0x2000L): arrowIcon
        flag 14 (0x4000L): horizontalLayoutManager
        flag 15 (0x8000L): imageAdapter
        flag 16 (0x10000L): imageLayoutManager
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): null
        flag 19 (0x80000L): albumListVisible false
        flag 20 (0x100000L): albumListVisible true
        flag 21 (0x200000L): showGuide false
        flag 22 (0x400000L): showGuide true
        flag 23 (0x800000L): hasPicks false
        flag 24 (0x1000000L): hasPicks true
        flag 25 (0x2000000L): albumListVisible false
        flag 26 (0x4000000L): albumListVisible true
        flag 27 (0x8000000L): albumListVisible false
        flag 28 (0x10000000L): albumListVisible true
        flag 29 (0x20000000L): albumListVisible or loading false
        flag 30 (0x40000000L): albumListVisible or loading true
    flag mapping end*/

    public PuzzleGalleryActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 18 is the size of the bindings array, slots 0 to 17, where 17 is the highest slot used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PuzzleGalleryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 17 is the number of observable local fields, ids 0 to 16, matching the cases in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 17
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.dranemex.module.widget.CommonMaxHeightRecyclerView) bindings[6]
            , (com.dranemex.module.widget.GalleryActionBar) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        // mapBindings found each bound view through its tag. Clearing the tag here, and for each
        // view below, leaves the tag free once the view is in its field.
        this.fragmentContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.galleryLayout = (android.widget.RelativeLayout) bindings[10];
        this.galleryLayout.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[11];
        this.closeImage.setTag(null);
        this.countLayout = (android.widget.RelativeLayout) bindings[4];
        this.countLayout.setTag(null);
        this.clickFrame = (android.widget.FrameLayout) bindings[7];
        this.clickFrame.setTag(null);
        this.countText = (android.widget.TextView) bindings[8];
        this.countText.setTag(null);
        this.previewList = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.previewList.setTag(null);
        this.recyclerView.setTag(null);
        this.maxHeightRecyclerView.setTag(null);
        this.actionBar.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first pass with bit 0x40000. That pass reads every field and also attaches
        // the click listener and turns off nested scrolling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards the change handlers and the snapshot in executeBindings, so a
        // bit set during a pass is kept for the next pass.
        synchronized(this) {
                // Plain assignment is enough because every block mask in executeBindings includes
                // 0x40000, so this one bit covers every other pending bit.
                dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own bits, since there are no included layouts to ask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value that is not a PuzzleGalleryViewModel fails the
        // cast with ClassCastException, while null is stored and clears every view value on the
        // next pass.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel) variable);
        }
        else {
            // Any other id is ignored and reported as not set, so the caller knows this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the model must re-read every field, because each ObservableField belongs to the old
     * model and its registration has to move to the new one.
     */
    public void setViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20000 is part of every block mask. For example, 0x60020 is 0x20000 plus 0x40000
            // plus the pickCount bit 0x20, so the count text is rebuilt too. It does not reach the
            // 0x40000-only setup block.
            dirtyFlags |= 0x20000L;
        }
        // Lets anything observing this binding see that the viewModel property changed before the
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, and the
        // handler names do not always match the fields. For example, 2 is
        // viewModel.albumListVisible and 13 is viewModel.arrowIcon. A true return asks the base
        // class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onListManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onImageVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onMaskVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPreviewAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzlePreviewAdapter>) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onCheckBoxListenerChanged((androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.CheckBoxListener>) object, fieldId);
            case 8 :
                return onPanelVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onActionListenerChanged((androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener>) object, fieldId);
            case 10 :
                return onListAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryListAdapter>) object, fieldId);
            case 11 :
                return onDecorationChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 12 :
                return onHorizontalDecorationChanged((androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration>) object, fieldId);
            case 13 :
                return onIndexChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 14 :
                return onLinearManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager>) object, fieldId);
            case 15 :
                return onItemAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryItemAdapter>) object, fieldId);
            case 16 :
                return onGridManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
        }
        // Ids outside 0 to 16 never come from this binding's registrations, so nothing is marked
        // dirty.
        return false;
    }
    private boolean onListManagerChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelAlbumLayoutManager, int fieldId) {
        // Only BR._all, the whole-value change an ObservableField reports on set, marks the
        // field dirty. Any other property id returns false and schedules no rebind. Every handler
        // below follows the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is viewModel.showGuide; its bit 0x2 drives closeImage visibility.
     */
    private boolean onImageVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowGuide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is viewModel.albumListVisible. Bit 0x4 feeds three visibilities: countLayout,
     * bottomContainer and, combined with loading, fragmentContainer.
     */
    private boolean onMaskVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAlbumListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPreviewAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzlePreviewAdapter> ViewModelPreviewAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPickCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 is viewModel.loading. Bit 0x40 only affects fragmentContainer, through the
     * albumListVisible or loading check.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckBoxListenerChanged(androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.CheckBoxListener> ViewModelCheckBoxListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 is viewModel.hasPicks; bit 0x100 drives galleryLayout visibility.
     */
    private boolean onPanelVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasPicks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionListenerChanged(androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> ViewModelActionListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onListAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryListAdapter> ViewModelAlbumAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onDecorationChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration> ViewModelImageDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onHorizontalDecorationChanged(androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration> ViewModelPreviewDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13 is viewModel.arrowIcon. Bit 0x2000 drives setCenterRes on the action bar.
     */
    private boolean onIndexChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelArrowIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14 is viewModel.horizontalLayoutManager, which becomes previewList's layout
     * manager.
     */
    private boolean onLinearManagerChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager> ViewModelHorizontalLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryItemAdapter> ViewModelImageAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16 is viewModel.imageLayoutManager, which becomes recyclerView's layout manager.
     * Field 0 is a different LayoutManager field and goes to maxHeightRecyclerView.
     */
    private boolean onGridManagerChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelImageLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a local snapshot and zeroes the field under the lock. A change that arrives while
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts as null, 0 or false. Each setter at the end uses the same mask as the
        // block that computes its value, so a default is never pushed to a view whose block was
        // skipped.
        androidx.recyclerview.widget.RecyclerView.LayoutManager albumLayoutManagerGet = null;
        int visibilityInt2 = 0;
        java.lang.Boolean showGuideGet = null;
        com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = this.mViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxShowGuideGet = false;
        java.lang.Boolean albumListVisibleGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet = false;
        int visibilityInt$ = 0;
        int visibilityAlbumListVisibleGet$ = 0;
        com.dranemex.module.puzzle.gallery.PuzzlePreviewAdapter previewAdapterGet = null;
        java.lang.String titleGet = null;
        java.lang.String formatVs = null;
        com.dranemex.module.widget.GalleryActionBar.CheckBoxListener checkBoxListenerGet = null;
        java.lang.Boolean hasPicksGet = null;
        int visibilityHasPicksGet$ = 0;
        com.dranemex.module.widget.GalleryActionBar.ActionListener actionListenerGet = null;
        com.dranemex.module.puzzle.gallery.PuzzleGalleryListAdapter albumAdapterGet = null;
        int viewEnabledBooleanCLICKABLEVTRANSPARENT = 0;
        java.lang.Boolean loadingGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxLoadingGet = false;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration imageDecorationGet = null;
        com.dranemex.module.decoration.PuzzleHorizontalItemDecoration previewDecorationGet = null;
        int arrowIconGetInt = 0;
        androidx.recyclerview.widget.LinearLayoutManager horizontalLayoutManagerGet = null;
        com.dranemex.module.puzzle.gallery.PuzzleGalleryItemAdapter imageAdapterGet = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager imageLayoutManagerGet = null;

        // 0x7ffff covers bits 0 to 18: any field bit, a new view model or a full invalidate.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each block tests its own bit plus 0x20000 and 0x40000. Here that is 0x1 + 0x20000 +
            // 0x40000 = 0x60001.
            if ((dirtyFlags & 0x60001L) != 0) {
                androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> albumLayoutManager = null;
                if (viewModel != null) {
                    // read viewModel.albumLayoutManager
                    albumLayoutManager = viewModel.albumLayoutManager;
                }
                // Attaches a change listener to this field under local id 0, replacing any earlier
                // one. With a null view model, null is passed and nothing is observed.
                updateRegistration(0, albumLayoutManager);
                if (albumLayoutManager != null) {
                    albumLayoutManagerGet = albumLayoutManager.get();
                }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> showGuide = null;
                if (viewModel != null) {
                    // read viewModel.showGuide
                    showGuide = viewModel.showGuide;
                }
                updateRegistration(1, showGuide);
                if (showGuide != null) {
                    showGuideGet = showGuide.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGuide)
                androidDatabindingViewDataBindingSafeUnboxShowGuideGet = androidx.databinding.ViewDataBinding.safeUnbox(showGuideGet);
                // Records which branch was taken in the local snapshot only. The field is not
                // changed.
                if((dirtyFlags & 0x60002L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxShowGuideGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGuide) ? View.VISIBLE : View.GONE
                visibilityInt2 = ((androidDatabindingViewDataBindingSafeUnboxShowGuideGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask includes the loading bit 0x40. A change to loading alone must still re-read
            // albumListVisible, because fragmentContainer depends on both.
            if ((dirtyFlags & 0x60044L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> albumListVisible = null;
                if (viewModel != null) {
                    // read viewModel.albumListVisible
                    albumListVisible = viewModel.albumListVisible;
                }
                updateRegistration(2, albumListVisible);
                if (albumListVisible != null) {
                    albumListVisibleGet = albumListVisible.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.albumListVisible)
                androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(albumListVisibleGet);
                // Bit 0x80000, set when the album list is hidden, is what lets the loading block
                // below run in this same pass.
                if((dirtyFlags & 0x60044L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x60004L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Narrower mask 0x60004, so a loading-only change does not recompute countLayout
                // and bottomContainer.
                if((dirtyFlags & 0x60004L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.albumListVisible) ? View.VISIBLE : View.GONE
                    visibilityInt$ = ((androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.albumListVisible) ? View.VISIBLE : View.INVISIBLE
                    visibilityAlbumListVisibleGet$ = ((androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzlePreviewAdapter> previewAdapter = null;
                if (viewModel != null) {
                    // read viewModel.previewAdapter
                    previewAdapter = viewModel.previewAdapter;
                }
                updateRegistration(3, previewAdapter);
                if (previewAdapter != null) {
                    previewAdapterGet = previewAdapter.get();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> title = null;
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.title;
                }
                updateRegistration(4, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> pickCountGet = null;
                if (viewModel != null) {
                    // read viewModel.pickCount
                    pickCountGet = viewModel.pickCount;
                }
                updateRegistration(5, pickCountGet);

                // read viewModel.pickCount.get()
                java.lang.Integer pickCountGetValue = null;
                // Example: pickCount 3 gives the text "(3/9)". A null value or a null view model
                // gives "(null/9)", because Java string concatenation prints null.
                if (pickCountGet != null) {
                    pickCountGetValue = pickCountGet.get();
                }


                // read ("(") + (viewModelPickCount.get())
                formatVs = ("(") + (pickCountGetValue);


                // read (("(") + (viewModelPickCount.get())) + ("/9")
                formatVs = (formatVs) + ("/9");


                // read ((("(") + (viewModelPickCount.get())) + ("/9")) + (")")
                formatVs = (formatVs) + (")");
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.CheckBoxListener> checkBoxListener = null;
                if (viewModel != null) {
                    // read viewModel.checkBoxListener
                    checkBoxListener = viewModel.checkBoxListener;
                }
                updateRegistration(7, checkBoxListener);
                if (checkBoxListener != null) {
                    checkBoxListenerGet = checkBoxListener.get();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> hasPicks = null;
                if (viewModel != null) {
                    // read viewModel.hasPicks
                    hasPicks = viewModel.hasPicks;
                }
                updateRegistration(8, hasPicks);
                if (hasPicks != null) {
                    hasPicksGet = hasPicks.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasPicks)
                boolean androidDatabindingViewDataBindingSafeUnboxHasPicksGet = androidx.databinding.ViewDataBinding.safeUnbox(hasPicksGet);
                // Branch bits go to the local copy only. The visibility is inverted: hasPicks true
                // hides galleryLayout (GONE), while false or null shows it.
                if((dirtyFlags & 0x60100L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxHasPicksGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasPicks) ? View.GONE : View.VISIBLE
                visibilityHasPicksGet$ = ((androidDatabindingViewDataBindingSafeUnboxHasPicksGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> actionListenerGet$ = null;
                if (viewModel != null) {
                    // read viewModel.actionListener
                    actionListenerGet$ = viewModel.actionListener;
                }
                updateRegistration(9, actionListenerGet$);
                if (actionListenerGet$ != null) {
                    actionListenerGet = actionListenerGet$.get();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryListAdapter> albumAdapter = null;
                if (viewModel != null) {
                    // read viewModel.albumAdapter
                    albumAdapter = viewModel.albumAdapter;
                }
                updateRegistration(10, albumAdapter);
                if (albumAdapter != null) {
                    albumAdapterGet = albumAdapter.get();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration> imageDecoration = null;
                if (viewModel != null) {
                    // read viewModel.imageDecoration
                    imageDecoration = viewModel.imageDecoration;
                }
                updateRegistration(11, imageDecoration);
                if (imageDecoration != null) {
                    imageDecorationGet = imageDecoration.get();
                }
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.decoration.PuzzleHorizontalItemDecoration> previewDecoration = null;
                if (viewModel != null) {
                    // read viewModel.previewDecoration
                    previewDecoration = viewModel.previewDecoration;
                }
                updateRegistration(12, previewDecoration);
                if (previewDecoration != null) {
                    previewDecorationGet = previewDecoration.get();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> arrowIconGet = null;
                if (viewModel != null) {
                    // read viewModel.arrowIcon
                    arrowIconGet = viewModel.arrowIcon;
                }
                updateRegistration(13, arrowIconGet);

                // read viewModel.arrowIcon.get()
                java.lang.Integer arrowIconGetValue = null;
                // A null value or null view model ends as 0 after safeUnbox, and that 0 is what
                // setCenterRes receives.
                if (arrowIconGet != null) {
                    arrowIconGetValue = arrowIconGet.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.arrowIcon.get())
                arrowIconGetInt = androidx.databinding.ViewDataBinding.safeUnbox(arrowIconGetValue);
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                androidx.databinding.ObservableField<androidx.recyclerview.widget.LinearLayoutManager> horizontalLayoutManager = null;
                if (viewModel != null) {
                    // read viewModel.horizontalLayoutManager
                    horizontalLayoutManager = viewModel.horizontalLayoutManager;
                }
                updateRegistration(14, horizontalLayoutManager);
                if (horizontalLayoutManager != null) {
                    horizontalLayoutManagerGet = horizontalLayoutManager.get();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                androidx.databinding.ObservableField<com.dranemex.module.puzzle.gallery.PuzzleGalleryItemAdapter> imageAdapter = null;
                if (viewModel != null) {
                    // read viewModel.imageAdapter
                    imageAdapter = viewModel.imageAdapter;
                }
                updateRegistration(15, imageAdapter);
                if (imageAdapter != null) {
                    imageAdapterGet = imageAdapter.get();
                }
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.LayoutManager> imageLayoutManager = null;
                if (viewModel != null) {
                    // read viewModel.imageLayoutManager
                    imageLayoutManager = viewModel.imageLayoutManager;
                }
                updateRegistration(16, imageLayoutManager);
                if (imageLayoutManager != null) {
                    imageLayoutManagerGet = imageLayoutManager.get();
                }
            }
        }
        // loading is only read while the album list is hidden
        if ((dirtyFlags & 0x80000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> loading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                }
                // Local field 6 is only registered here, so loading is observed from a pass in
                // which the album list was hidden.
                updateRegistration(6, loading);
                if (loading != null) {
                    loadingGet = loading.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading)
                androidDatabindingViewDataBindingSafeUnboxLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(loadingGet);
        }
        // Computes albumListVisible || loading and reuses the loading variable to hold the result.
        if ((dirtyFlags & 0x60044L) != 0) {

                // read viewModel.albumListVisible || viewModel.loading
                if (androidDatabindingViewDataBindingSafeUnboxAlbumListVisibleGet) {
                        // Short-circuit: when the album list is visible, the result is true
                        // without loading having been read this pass.
                        androidDatabindingViewDataBindingSafeUnboxLoadingGet = true;
                }

                if((dirtyFlags & 0x60044L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxLoadingGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // Example: album list hidden and loading false gives VISIBLE. Either one true
                // gives INVISIBLE, so fragmentContainer keeps its space but is not drawn.
                viewEnabledBooleanCLICKABLEVTRANSPARENT = ((androidDatabindingViewDataBindingSafeUnboxLoadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x60044L) != 0) {
            this.fragmentContainer.setVisibility(viewEnabledBooleanCLICKABLEVTRANSPARENT);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            this.closeImage.setVisibility(visibilityInt2);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            this.bottomContainer.setVisibility(visibilityAlbumListVisibleGet$);
            this.countLayout.setVisibility(visibilityInt$);
        }
        // Runs only after invalidateAll (bit 0x40000 alone). Setting a new view model does not
        // reattach the listener or reset nested scrolling.
        if ((dirtyFlags & 0x40000L) != 0) {
            // mCallback1 is built once in the constructor and is the only click callback here; it
            // leads to _internalCallbackOnClick.
            this.clickFrame.setOnClickListener(mCallback1);
            this.recyclerView.setNestedScrollingEnabled(false);
            this.maxHeightRecyclerView.setNestedScrollingEnabled(false);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, formatVs);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            this.galleryLayout.setVisibility(visibilityHasPicksGet$);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // previewList takes its adapter, item decoration and layout manager from three
            // separate fields, each applied only when its own bit or a full refresh is set.
            ViewBindingAdapters.setRcvAdapter(this.previewList, previewAdapterGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.previewList, previewDecorationGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            ViewBindingAdapters.setRcvManager(this.previewList, horizontalLayoutManagerGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // recyclerView gets imageAdapter, imageDecoration and imageLayoutManager, each applied
            // independently by its own mask.
            ViewBindingAdapters.setRcvAdapter(this.recyclerView, imageAdapterGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.recyclerView, imageDecorationGet);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            ViewBindingAdapters.setRcvManager(this.recyclerView, imageLayoutManagerGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // maxHeightRecyclerView gets only an adapter and a layout manager, from albumAdapter
            // and albumLayoutManager; no decoration is bound to it.
            ViewBindingAdapters.setRcvAdapter(this.maxHeightRecyclerView, albumAdapterGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            ViewBindingAdapters.setRcvManager(this.maxHeightRecyclerView, albumLayoutManagerGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            // The action bar receives four values: action listener, title, arrowIcon resource and
            // checkbox listener. Each is pushed only when its own bit, or bit 17 or 18, is set.
            ViewBindingAdapters.setAcListener(this.actionBar, actionListenerGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            ViewBindingAdapters.setBarTitle(this.actionBar, titleGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            ViewBindingAdapters.setCenterRes(this.actionBar, arrowIconGetInt);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            ViewBindingAdapters.setCkListener(this.actionBar, checkBoxListenerGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked, since 1 is the only callback id this binding creates.
        com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the tap does nothing. Otherwise it calls resetAlbumState.
        if (viewModelJavaLangObjectNull) {
            viewModel.resetAlbumState();
        }
    }
}

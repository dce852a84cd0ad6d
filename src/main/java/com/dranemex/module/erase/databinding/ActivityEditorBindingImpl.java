/*
 * Binds an EditorViewModel's observable fields to the views of the editor layout, pushing
 * visibility, selection and listener values into them through BindingAdapters. The constructor
 * maps the inflated hierarchy into a 19-slot array, hands the views to the base class and calls
 * invalidateAll to schedule the first pass. setViewModel and the onFieldChange handlers only set
 * bits in mDirtyFlags under the instance lock. executeBindings later takes and clears those bits,
 * re-reads only the fields whose masks match, re-registers each ObservableField in its slot and
 * updates the affected views. Bits 0x1000 and 0x800 are in every mask, so a full invalidation or a
 * new view model refreshes everything.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.R;

import adapters.BindingAdapters;
import com.dranemex.module.erase.BR;

public class ActivityEditorBindingImpl extends ActivityEditorBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to array slots 11–18 so the base
     * class still receives typed references to them; slots 0–10 are the views found through their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 11);
        sViewsWithIds.put(R.id.repair_layout, 12);
        sViewsWithIds.put(R.id.iv_head, 13);
        sViewsWithIds.put(R.id.rl, 14);
        sViewsWithIds.put(R.id.iv, 15);
        sViewsWithIds.put(R.id.repairRingView, 16);
        sViewsWithIds.put(R.id.magni, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Slot 1 of the bindings array; shown when emptyPath is true, the opposite of zoomLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout mRepairLayout;
    /**
     * Slot 10 of the bindings array; its selected state follows loading || processing.
     */
    @NonNull
    private final android.widget.RelativeLayout mSecondaryLayout;
    /**
     * Slot 9 of the bindings array; visible only while loading is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mTertiaryLayout;

    /**
     * mapBindings walks the root once and fills a 19-element array, one slot per tagged or
     * id-listed view, which the private constructor then unpacks by index.
     */
    public ActivityEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings indices must match the slots assigned by mapBindings and sViewsWithIds; a wrong
     * index gives a ClassCastException or the wrong view.
     */
    private ActivityEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots (0–10) used by updateRegistration and
        // onFieldChange; the views follow in the order the base constructor takes them.
        super(bindingComponent, root, 11
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.dranemex.module.widget.BottomSheetGalleryLayout) bindings[7]
            , (com.dranemex.module.photoeditor.DrawingView) bindings[3]
            , (com.dranemex.module.widget.EditBackView) bindings[8]
            , (com.dranemex.module.widget.EditorBottom) bindings[6]
            , (com.dranemex.module.widget.EditUndoView) bindings[5]
            , (com.dranemex.module.widget.AutoTransitionImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.prilaren.hotdl.gleffect.big.MagnifierLayout) bindings[17]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.dranemex.module.widget.RepairRingView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[11]
            , (com.dranemex.module.widget.ZoomLayout) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // hold layout markers.
        this.lottieView.setTag(null);
        this.galleryLayout.setTag(null);
        this.drawingView.setTag(null);
        this.editBackView.setTag(null);
        this.editorBottom.setTag(null);
        this.editUndoView.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRepairLayout = (android.widget.RelativeLayout) bindings[1];
        this.mRepairLayout.setTag(null);
        this.mSecondaryLayout = (android.widget.RelativeLayout) bindings[10];
        this.mSecondaryLayout.setTag(null);
        this.mTertiaryLayout = (android.widget.RelativeLayout) bindings[9];
        this.mTertiaryLayout.setTag(null);
        this.zoomLayout.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because the scheduled
        // executeBindings touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x1000 is enough because every mask in executeBindings includes
                // it; it also discards any other pending bits, since all of them will be
                // recomputed anyway.
                mDirtyFlags = 0x1000L;
        }
        // Schedules a pass that ends in executeBindings instead of updating views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, whether from a field change, a new view model or a full
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false so
        // the caller can try elsewhere.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.erase.neweditor.EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.erase.neweditor.EditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x800 is part of every mask, so a new view model makes the next pass re-read and
            // re-register all 11 fields, dropping listeners on the old model's fields.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n always maps to dirty
        // bit 1 << n (slot 10 → 0x400); the cases are just not in numeric order.
        switch (localFieldId) {
            case 0 :
                return onFirstBooleanFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onBooleanFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onEditUndoListenerFieldChange((androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener>) object, fieldId);
            case 2 :
                return onBottomSheetListenerFieldChange((androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener>) object, fieldId);
            case 3 :
                return onDrawingStateFieldChange((androidx.databinding.ObservableField<com.dranemex.module.photoeditor.DrawingTouchListener>) object, fieldId);
            case 4 :
                return onZoomListenerFieldChange((androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener>) object, fieldId);
            case 5 :
                return onThirdBooleanFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onIntegerFieldChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onEditBackListenerFieldChange((androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener>) object, fieldId);
            case 8 :
                return onEditorBottomListenerFieldChange((androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener>) object, fieldId);
            case 9 :
                return onSecondBooleanFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot sets nothing and returns false, so no rebind is requested.
        return false;
    }
    /**
     * Slot 0 (reopenRepair) sets 0x1, which is in mask 0x1801 for the editorBottom selection. Only
     * BR._all, sent when the ObservableField's value is replaced, counts; other property ids are
     * ignored.
     */
    private boolean onFirstBooleanFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (loading) sets 0x2, which is in both 0x1802 (tertiary layout visibility) and 0x1822
     * (loading || processing selection), so both are recomputed.
     */
    private boolean onBooleanFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (zoomListener) sets 0x10, matching mask 0x1810 for the zoomLayout listener.
     */
    private boolean onZoomListenerFieldChange(androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (drawingListener) sets 0x8, matching mask 0x1808 for the drawingView touch listener.
     */
    private boolean onDrawingStateFieldChange(androidx.databinding.ObservableField<com.dranemex.module.photoeditor.DrawingTouchListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 (undoListener) sets 0x400, matching mask 0x1c00 for the editUndoView listener.
     */
    private boolean onEditUndoListenerFieldChange(androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (backViewListener) sets 0x80, matching mask 0x1880 for the editBackView listener.
     */
    private boolean onEditBackListenerFieldChange(androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (emptyPath) sets 0x200, matching mask 0x1a00, which drives both repair-layout and
     * zoomLayout visibility.
     */
    private boolean onSecondBooleanFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (bottomSheetListener) sets 0x4, matching mask 0x1804 for the galleryLayout listener.
     */
    private boolean onBottomSheetListenerFieldChange(androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (bottomListener) sets 0x100, matching mask 0x1900 for the editorBottom listener.
     */
    private boolean onEditorBottomListenerFieldChange(androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (processing) sets 0x20, which is in both 0x1820 (lottie and drawing state) and 0x1822
     * (combined selection).
     */
    private boolean onThirdBooleanFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (historyCount) sets 0x40, matching mask 0x1840 for the undo count.
     */
    private boolean onIntegerFieldChange(androidx.databinding.ObservableField<java.lang.Integer> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change made while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses the same model even if setViewModel runs concurrently.
        com.dranemex.module.erase.neweditor.EditorViewModel viewModel = this.viewModel;
        // These defaults (null, false, 0) are what reach the views when the model or a field is
        // null; for example a null model leaves emptyPath false, so the repair layout is GONE and
        // zoomLayout VISIBLE.
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener> undoListener = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener> bottomSheetListener = null;
        com.dranemex.module.photoeditor.DrawingTouchListener drawingListenerGetValue = null;
        int viewModelProcessingGetValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        int viewModelProcessingGetValueViewVISIBLEViewGONE1 = 0;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelReopenRepairGetValue = false;
        int viewModelEmptyPathGetValueViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelReopenRepair = null;
        com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener zoomListenerGetValue = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener> backViewListener = null;
        int viewModelEmptyPathGetValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEmptyPath = null;
        com.dranemex.module.widget.EditBackView.OnEditBackListener backViewListenerGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProcessing = null;
        boolean viewModelProcessingGetValue = false;
        androidx.databinding.ObservableField<com.dranemex.module.photoeditor.DrawingTouchListener> drawingListener = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener> zoomListener = null;
        com.dranemex.module.widget.EditorBottom.OnEditorBottomListener bottomListenerGetValue = null;
        com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener bottomSheetListenerGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading1 = null;
        com.dranemex.module.widget.EditUndoView.OnEditUndoListener undoListenerGetValue = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener> bottomListener = null;
        boolean viewModelEmptyPathGetValue = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHistoryCount = null;
        int viewModelHistoryCountGetValue = 0;
        boolean viewModelLoadingGetValueBoolUnboxViewModelProcessingGetValueInt0int8 = false;
        boolean viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1 = false;
        boolean viewModelProcessingGetValueBoolUnboxViewModelProcessingGetValueInt0int8 = false;

        // 0x1fff covers bits 0–12, the only bits set from outside this method; if none is set,
        // nothing is read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is the field's own bit plus 0x800 and 0x1000; 0x1801 = 0x1000 | 0x800 |
            // 0x1.
            if ((dirtyFlags & 0x1801L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.reopenRepair
                            viewModelReopenRepair = viewModel.reopenRepair;
                        }
                        // Registering in slot 0 routes later changes to onFieldChange; passing
                        // null, as with a null model, drops the earlier registration.
                        updateRegistration(0, viewModelReopenRepair);


                        if (viewModelReopenRepair != null) {
                            // read viewModel.reopenRepair.get()
                            viewModelReopenRepairGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReopenRepair.get());
                        }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        updateRegistration(1, viewModelLoading);


                        // Kept boxed first because the same variable may be re-read in the 0x20000
                        // block below before unboxing.
                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGetValue = viewModelLoading.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                        viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // These branch bits go only into the local copy; mDirtyFlags is not touched.
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                        // read ViewModel.loading.get() ? View.VISIBLE : View.GONE
                        viewModelProcessingGetValueViewVISIBLEViewGONE1 = ((viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listener fields are passed through as they are, so a null field or null value
            // reaches the adapter as null.
            if ((dirtyFlags & 0x1804L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bottomSheetListener
                            bottomSheetListener = viewModel.bottomSheetListener;
                        }
                        updateRegistration(2, bottomSheetListener);


                        if (bottomSheetListener != null) {
                            // read viewModel.bottomSheetListener.get()
                            bottomSheetListenerGetValue = bottomSheetListener.get();
                        }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.drawingListener
                            drawingListener = viewModel.drawingListener;
                        }
                        updateRegistration(3, drawingListener);


                        if (drawingListener != null) {
                            // read viewModel.drawingListener.get()
                            drawingListenerGetValue = drawingListener.get();
                        }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.zoomListener
                            zoomListener = viewModel.zoomListener;
                        }
                        updateRegistration(4, zoomListener);


                        if (zoomListener != null) {
                            // read viewModel.zoomListener.get()
                            zoomListenerGetValue = zoomListener.get();
                        }
            }
            // Processing is read for 0x1822 as well as 0x1820 because the combined loading ||
            // processing value needs it when only loading changed.
            if ((dirtyFlags & 0x1822L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.processing
                            viewModelProcessing = viewModel.processing;
                        }
                        updateRegistration(5, viewModelProcessing);


                        if (viewModelProcessing != null) {
                            // read viewModel.processing.get()
                            viewModelProcessingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProcessing.get());
                        }
                // Records the branch taken for the lottie visibility (0x4000 true, 0x2000 false).
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelProcessingGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // 0x20000 (processing false) is what makes the block below read loading, because
                // only then does the combined value depend on it.
                if((dirtyFlags & 0x1822L) != 0) {
                    if(viewModelProcessingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                        // read ViewModel.processing.get() ? View.VISIBLE : View.GONE
                        viewModelProcessingGetValueViewVISIBLEViewGONE = ((viewModelProcessingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !ViewModel.processing.get()
                        viewModelProcessingGetValueBoolUnboxViewModelProcessingGetValueInt0int8 = !viewModelProcessingGetValue;
            }
            // safeUnbox turns a null Integer into 0, so the undo count falls back to 0.
            if ((dirtyFlags & 0x1840L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.historyCount
                            viewModelHistoryCount = viewModel.historyCount;
                        }
                        updateRegistration(6, viewModelHistoryCount);


                        if (viewModelHistoryCount != null) {
                            // read viewModel.historyCount.get()
                            viewModelHistoryCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHistoryCount.get());
                        }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backViewListener
                            backViewListener = viewModel.backViewListener;
                        }
                        updateRegistration(7, backViewListener);


                        if (backViewListener != null) {
                            // read viewModel.backViewListener.get()
                            backViewListenerGetValue = backViewListener.get();
                        }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bottomListener
                            bottomListener = viewModel.bottomListener;
                        }
                        updateRegistration(8, bottomListener);


                        if (bottomListener != null) {
                            // read viewModel.bottomListener.get()
                            bottomListenerGetValue = bottomListener.get();
                        }
            }
            // One value feeds two opposite visibilities, keeping the repair layout and zoomLayout
            // from being shown together.
            if ((dirtyFlags & 0x1a00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emptyPath
                            viewModelEmptyPath = viewModel.emptyPath;
                        }
                        updateRegistration(9, viewModelEmptyPath);


                        if (viewModelEmptyPath != null) {
                            // read viewModel.emptyPath.get()
                            viewModelEmptyPathGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyPath.get());
                        }
                // Both branch bits are recorded per outcome: 0x10000 and 0x400000 when true,
                // 0x8000 and 0x200000 when false.
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewModelEmptyPathGetValue) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                        // read ViewModel.emptyPath.get() ? View.GONE : View.VISIBLE
                        viewModelEmptyPathGetValueViewGONEViewVISIBLE = ((viewModelEmptyPathGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read ViewModel.emptyPath.get() ? View.VISIBLE : View.GONE
                        viewModelEmptyPathGetValueViewVISIBLEViewGONE = ((viewModelEmptyPathGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c00 is 0x1000 | 0x800 | 0x400.
            if ((dirtyFlags & 0x1c00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.undoListener
                            undoListener = viewModel.undoListener;
                        }
                        updateRegistration(10, undoListener);


                        if (undoListener != null) {
                            // read viewModel.undoListener.get()
                            undoListenerGetValue = undoListener.get();
                        }
            }
        }
        // Trace: only processing changed to false (dirty 0x20) so the 0x1802 block was skipped;
        // 0x20000 is now set, loading is read here and decides the combined value.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }
                // Same slot 1 as the earlier loading registration, so re-registering the same
                // observable keeps a single listener.
                updateRegistration(1, viewModelLoading1);


                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGetValue = viewModelLoading1.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        // Again only updates the local branch bits; nothing later reads 0x1000000 or 0x800000.
        if((dirtyFlags & 0x1802L) != 0) {
            if(viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
        }
        }
        // processing true gives true without consulting loading; otherwise the result is loading.
        // Example: processing false, loading true → true.
        if ((dirtyFlags & 0x1822L) != 0) {

                // read ViewModel.loading.get() || ViewModel.processing.get()
                viewModelLoadingGetValueBoolUnboxViewModelProcessingGetValueInt0int8 = (viewModelProcessingGetValue) ? (true) : (viewModelLoadingGetValueUnboxviewModelProcessingGetValuePostInt1);
        // Branch bits for the combined value, local only.
        if((dirtyFlags & 0x1822L) != 0) {
            if(viewModelLoadingGetValueBoolUnboxViewModelProcessingGetValueInt0int8) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        }
        // Views are written only after every value is computed, each guarded by the same mask used
        // to read its inputs.
        if ((dirtyFlags & 0x1820L) != 0) {

            // processing true → VISIBLE, false or null → GONE.
            this.lottieView.setVisibility(viewModelProcessingGetValueViewVISIBLEViewGONE);
            BindingAdapters.setLottieActivated(this.lottieView, viewModelProcessingGetValue);
            // Drawing receives !processing, so it is disabled exactly while processing is true.
            BindingAdapters.setDrawingEnabled(this.drawingView, viewModelProcessingGetValueBoolUnboxViewModelProcessingGetValueInt0int8);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // May pass null when the model or its field is null.
            BindingAdapters.setBottomSheetListener(this.galleryLayout, bottomSheetListenerGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            BindingAdapters.setDrawingTouchListener(this.drawingView, drawingListenerGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            BindingAdapters.setEditBackListener(this.editBackView, backViewListenerGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // reopenRepair, false when unset, decides the editorBottom selected state.
            BindingAdapters.setEditorBottomSelected(this.editorBottom, viewModelReopenRepairGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            BindingAdapters.setEditorBottomListener(this.editorBottom, bottomListenerGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            BindingAdapters.setEditUndoListener(this.editUndoView, undoListenerGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // 0 when historyCount or the model is null.
            BindingAdapters.setEditUndoCount(this.editUndoView, viewModelHistoryCountGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // emptyPath true shows the repair layout and hides zoomLayout; false does the reverse.
            this.mRepairLayout.setVisibility(viewModelEmptyPathGetValueViewVISIBLEViewGONE);
            this.zoomLayout.setVisibility(viewModelEmptyPathGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1822L) != 0) {

            // Selected while loading or processing is true; both false or null → not selected.
            BindingAdapters.setLayoutSelected(this.mSecondaryLayout, viewModelLoadingGetValueBoolUnboxViewModelProcessingGetValueInt0int8);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // loading true → VISIBLE, false or null → GONE.
            this.mTertiaryLayout.setVisibility(viewModelProcessingGetValueViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Runs when the zoom listener field, the model or the full-invalidation bit changed.
            BindingAdapters.setZoomListener(this.zoomLayout, zoomListenerGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reopenRepair
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.bottomSheetListener
        flag 3 (0x8L): viewModel.drawingListener
        flag 4 (0x10L): viewModel.zoomListener
        flag 5 (0x20L): viewModel.processing
        flag 6 (0x40L): viewModel.historyCount
        flag 7 (0x80L): viewModel.backViewListener
        flag 8 (0x100L): viewModel.bottomListener
        flag 9 (0x200L): viewModel.emptyPath
        flag 10 (0x400L): viewModel.undoListener
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): ViewModel.processing.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.processing.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModel.emptyPath.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): ViewModel.emptyPath.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): ViewModel.loading.get() || ViewModel.processing.get()
        flag 18 (0x40000L): ViewModel.loading.get() || ViewModel.processing.get()
        flag 19 (0x80000L): ViewModel.processing.get() || ViewModel.loading.get()
        flag 20 (0x100000L): ViewModel.processing.get() || ViewModel.loading.get()
        flag 21 (0x200000L): ViewModel.emptyPath.get() ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): ViewModel.emptyPath.get() ? View.GONE : View.VISIBLE
        flag 23 (0x800000L): ViewModel.loading.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): ViewModel.loading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

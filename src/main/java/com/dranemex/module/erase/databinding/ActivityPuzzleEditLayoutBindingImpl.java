/*
 * Binds the puzzle edit screen's views to a PuzzleEditViewModel. Eighteen observed field slots on
 * the model drive several things: which puzzle view and panels are visible, the adapters,
 * decorations and layout managers of three RecyclerViews, and the pictures shown in the puzzle
 * views. Five clickable views call methods on the model. All changes go through one bit mask,
 * mDirtyFlags: field listeners, setViewModel and invalidateAll OR in a bit and request a rebind.
 * executeBindings later takes and clears the mask, reads only the fields whose bits are set, and
 * updates only the views that depend on them. Bits 0x1 to 0x20000 belong to local field ids 0 to
 * 17, 0x40000 to a new model and 0x80000 to a full rebind; every read mask contains the last two,
 * so either one refreshes everything.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyranor.entity.CenterDecoration;
import com.dranemex.module.decoration.TopDecoration;
import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.edit.CenterAdapter;
import com.dranemex.module.puzzle.edit.LongCenterAdapter;
import com.dranemex.module.puzzle.edit.PuzzleEditViewModel;
import com.dranemex.module.puzzle.edit.TopAdapter;
import com.dranemex.module.widget.LongPuzzleView;
import com.dranemex.module.widget.PuzzleView;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;

import java.io.File;
import java.util.List;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;

import databinding.PuzzleBindingAdapters;
import databinding.ViewBindingAdapters;

/**
 * Implements OnClickListener.Listener so that each of the five OnClickListener objects built in
 * the constructor sends its click back here, with its own id, through _internalCallbackOnClick.
 */
public class ActivityPuzzleEditLayoutBindingImpl extends ActivityPuzzleEditLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout contains no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings finds by id rather
     * than by tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();

        // Slots 18 to 20 have ids but no bound values in executeBindings; they are only handed to
        // the parent constructor as plain references.
        VIEW_IDS.put(R.id.puzzle_ll_long, 18);
        VIEW_IDS.put(R.id.center, 19);
        VIEW_IDS.put(R.id.bottom, 20);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the mask to 0x80000.
     */
    private long mDirtyFlags = -1L;
    /**
     * These bound views are kept private here rather than exposed as parent fields: slots 12, 13,
     * 4, 6, 7 and 9.
     */
    @NonNull
    private final RecyclerView mCenterRecyclerView;
    @NonNull
    private final RecyclerView mLongCenterRecyclerView;
    /**
     * Each listener is created once in the constructor with a fixed id, and the id alone decides
     * which model method a click reaches. They are attached to views only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener4;
    @Nullable
    private final View.OnClickListener mOnClickListener3;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener5;
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @NonNull
    private final RelativeLayout mShowcaseLayout;
    @NonNull
    private final ImageView mCloseButton;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final RecyclerView mTopRecyclerView;

    /**
     * mapBindings walks the view tree and fills a 21-slot array, placing tagged views by their tag
     * index and the VIEW_IDS views by id.
     */
    public ActivityPuzzleEditLayoutBindingImpl(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 21, INCLUDES, VIEW_IDS));
    }

    private ActivityPuzzleEditLayoutBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The 18 is the number of observable local field ids, matching cases 0 to 17 in
        // onFieldChange and the ids passed to updateRegistration. The views follow in the order
        // the parent constructor expects; slot 0 is the root RelativeLayout.
        super(root, view, 18, (ImageView) bindings[10], (View) bindings[11], (LinearLayout) bindings[20], (RelativeLayout) bindings[19], (View) bindings[17], (LongPuzzleView) bindings[3], (RelativeLayout) bindings[0], (DotAlternatelyView) bindings[5], (View) bindings[15], (LinearLayout) bindings[1], (RelativeLayout) bindings[18], (PuzzleView) bindings[2], (RelativeLayout) bindings[8], (TextView) bindings[16], (TextView) bindings[14]);
        // Each bound view's tag only served to place it in the bindings array, so it is cleared
        // once the view is held by a field.
        this.backImage.setTag(null);
        this.dividerView.setTag(null);
        this.overlayView.setTag(null);
        this.longPuzzleView.setTag(null);
        this.mCenterRecyclerView = (RecyclerView) bindings[12];
        this.mCenterRecyclerView.setTag(null);
        this.mLongCenterRecyclerView = (RecyclerView) bindings[13];
        this.mLongCenterRecyclerView.setTag(null);
        this.mShowcaseLayout = (RelativeLayout) bindings[4];
        this.mShowcaseLayout.setTag(null);
        this.mCloseButton = (ImageView) bindings[6];
        this.mCloseButton.setTag(null);
        this.mTitleText = (TextView) bindings[7];
        this.mTitleText.setTag(null);
        this.mTopRecyclerView = (RecyclerView) bindings[9];
        this.mTopRecyclerView.setTag(null);
        this.bottomLayout.setTag(null);
        this.dotIndicator.setTag(null);
        this.separatorView.setTag(null);
        this.optionsLayout.setTag(null);
        this.puzzleView.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        this.mOnClickListener4 = new OnClickListener(this, 4);
        this.mOnClickListener3 = new OnClickListener(this, 3);
        this.mOnClickListener2 = new OnClickListener(this, 2);
        this.mOnClickListener5 = new OnClickListener(this, 5);
        this.mOnClickListener1 = new OnClickListener(this, 1);
        // Called last, so the first executeBindings sees every view and listener field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PuzzleEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40000 is in every read mask, so the next pass re-reads each field from the new model
     * and moves each listener to it. With a null model every field reads as null, false or 0; for
     * example, puzzleType false makes puzzleView visible and longPuzzleView gone.
     */
    public void setViewModel(@Nullable PuzzleEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        // Observers of this binding are told the variable changed before the views are rebuilt on
        // the next pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCenterDecorationChanged((ObservableField<CenterDecoration>) object, fieldId);
            case 1:
                return onCenterLayoutManagerChanged((ObservableField<LinearLayoutManager>) object, fieldId);
            case 2:
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onFilesChanged((ObservableField<List<File>>) object, fieldId);
            case 4:
                return onFirstFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onPrimaryFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onCenterAdapterChanged((ObservableField<CenterAdapter>) object, fieldId);
            case 7:
                return onTopLayoutManagerChanged((ObservableField<LinearLayoutManager>) object, fieldId);
            case 8:
                return onSelectedIndexChanged((ObservableField<Integer>) object, fieldId);
            case 9:
                return onTopDecorationChanged((ObservableField<TopDecoration>) object, fieldId);
            case 10:
                return onLongCenterDecorationChanged((ObservableField<CenterDecoration>) object, fieldId);
            case 11:
                return onSelectedFilesChanged((ObservableField<List<File>>) object, fieldId);
            case 12:
                return onVisibilityFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 13:
                return onConfirmVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 14:
                return onLongCenterAdapterChanged((ObservableField<LongCenterAdapter>) object, fieldId);
            case 15:
                return onLongCenterLayoutManagerChanged((ObservableField<LinearLayoutManager>) object, fieldId);
            case 16:
                return onTopAdapterChanged((ObservableField<TopAdapter>) object, fieldId);
            case 17:
                return onSecondaryFlagChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to BR._all, the id ObservableField.set reports; any other fieldId
     * returns false and marks nothing. The bit is 1 shifted left by the local id, so id 0 gives
     * 0x1 and id 6 gives 0x40.
     */
    private boolean onCenterDecorationChanged(ObservableField<CenterDecoration> centerDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCenterLayoutManagerChanged(ObservableField<LinearLayoutManager> centerLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> loadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFilesChanged(ObservableField<List<File>> selectedFiles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4, bit 0x10, feeds only the showcase visibility worked out after the read blocks.
     */
    private boolean onFirstFlagChanged(ObservableField<Boolean> firstFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPrimaryFlagChanged(ObservableField<Boolean> centerFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCenterAdapterChanged(ObservableField<CenterAdapter> centerAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopLayoutManagerChanged(ObservableField<LinearLayoutManager> topLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8, bit 0x100, shares its read block with id 11, bit 0x800, because both feed
     * setLongPuzzle.
     */
    private boolean onSelectedIndexChanged(ObservableField<Integer> selectedIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopDecorationChanged(ObservableField<TopDecoration> topDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onLongCenterDecorationChanged(ObservableField<CenterDecoration> centerDecoration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedFilesChanged(ObservableField<List<File>> longSelectedFiles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityFlagChanged(ObservableField<Boolean> loadingVisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 13, bit 0x2000, is also part of mask 0xc2010, so a progressVisible change recomputes the
     * showcase visibility as well as optionsLayout.
     */
    private boolean onConfirmVisibleChanged(ObservableField<Boolean> loadingConfirmVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onLongCenterAdapterChanged(ObservableField<LongCenterAdapter> LongCenterAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onLongCenterLayoutManagerChanged(ObservableField<LinearLayoutManager> LongCenterLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onTopAdapterChanged(ObservableField<TopAdapter> topAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 17, bit 0x20000, is tested through mask 0xe0000 together with the model and full-rebind
     * bits.
     */
    private boolean onSecondaryFlagChanged(ObservableField<Boolean> LongCenterFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while views are being
            // updated sets fresh bits and causes another pass, instead of being wiped at the end
            // of this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so one pass uses one model even if setViewModel runs in the
        // middle of it.
        PuzzleEditViewModel viewModel = this.viewModel;
        // These defaults stand whenever the model or its field is null: null objects, false
        // booleans, and 0 for ints, where 0 equals View.VISIBLE.
        CenterDecoration centerDecoration = null;
        LinearLayoutManager centerLayoutManager = null;
        boolean loadingFlag = false;
        List<File> selectedFiles = null;
        boolean firstFlag = false;
        int primaryShownVisibility = 0;
        int primaryHiddenVisibility = 0;
        CenterAdapter centerAdapter = null;
        LinearLayoutManager topLayoutManager = null;
        int selectedIndex = 0;
        List<File> longSelectedFiles = null;
        TopDecoration topDecoration = null;
        CenterDecoration longCenterDecoration = null;
        boolean visibilityFlag = false;
        int flagShownVisibility = 0;
        int flagHiddenVisibility = 0;
        ObservableField<Boolean> confirmVisibleField = null;
        Boolean confirmVisibleValue = null;
        boolean confirmVisible = false;
        int optionsVisibility = 0;
        LongCenterAdapter longCenterAdapter = null;
        LinearLayoutManager longCenterLayoutManager = null;
        TopAdapter topAdapter = null;
        boolean secondaryFlag = false;
        int secondaryVisibility = 0;

        // 0xfffff covers bits 0 to 19, that is every field, the model and the full-rebind bit. The
        // local copy may later gain higher bits that record which branch each flag took.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Each block follows the same pattern: take the field from the model (null without a
            // model), call updateRegistration so the listener for that id moves to this field (or
            // is dropped for null), then read the current value.
            if ((dirtyFlags & 0xc0001L) != 0) {
                ObservableField<CenterDecoration> centerDecorationField = null;
                if (viewModel != null) {
                    // read viewModel.centerDecoration
                    centerDecorationField = viewModel.centerDecoration;
                }
                updateRegistration(0, centerDecorationField);
                if (centerDecorationField != null) {
                    centerDecoration = centerDecorationField.get();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableField<LinearLayoutManager> centerLayoutManagerField = null;
                if (viewModel != null) {
                    // read viewModel.centerLayoutManager
                    centerLayoutManagerField = viewModel.centerLayoutManager;
                }
                updateRegistration(1, centerLayoutManagerField);
                if (centerLayoutManagerField != null) {
                    centerLayoutManager = centerLayoutManagerField.get();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableField<Boolean> loadingField = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    loadingField = viewModel.loading;
                }
                updateRegistration(2, loadingField);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset field
                // reads as false.
                loadingFlag = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<List<File>> selectedFilesField = null;
                if (viewModel != null) {
                    // read viewModel.selectedFiles
                    selectedFilesField = viewModel.selectedFiles;
                }
                updateRegistration(3, selectedFilesField);
                if (selectedFilesField != null) {
                    selectedFiles = selectedFilesField.get();
                }
            }
            // Mask 0xc2010 joins id 4 and id 13 (progressVisible), because the showcase visibility
            // depends on both.
            if ((dirtyFlags & 0xc2010L) != 0) {
                ObservableField<Boolean> firstFlagField = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    firstFlagField = viewModel.loading;
                }
                updateRegistration(4, firstFlagField);
                firstFlag = ViewDataBinding.safeUnbox(firstFlagField != null ? firstFlagField.get() : null);
                if ((dirtyFlags & 0xc2010L) != 0) {
                    if (firstFlag) {
                        // These bits exist only in the local copy. 0x40000000, set when the flag
                        // is false, triggers the progressVisible re-read below.
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                ObservableField<Boolean> primaryFlagField = null;
                if (viewModel != null) {
                    // read viewModel.puzzleType
                    primaryFlagField = viewModel.puzzleType;
                }
                updateRegistration(5, primaryFlagField);
                boolean primaryFlag = ViewDataBinding.safeUnbox(primaryFlagField != null ? primaryFlagField.get() : null);
                if ((dirtyFlags & 0xc0020L) != 0) {
                    if (primaryFlag) {
                        dirtyFlags |= 0x2000000L | 0x8000000L;
                    } else {
                        dirtyFlags |= 0x1000000L | 0x4000000L;
                    }
                }
                // When puzzleType is true, longPuzzleView is VISIBLE and puzzleView GONE; false or
                // null reverses this, so exactly one of the two shows.
                primaryShownVisibility = primaryFlag ? View.VISIBLE : View.GONE;
                primaryHiddenVisibility = primaryFlag ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<CenterAdapter> centerAdapterField = null;
                if (viewModel != null) {
                    // read viewModel.centerAdapter
                    centerAdapterField = viewModel.centerAdapter;
                }
                updateRegistration(6, centerAdapterField);
                if (centerAdapterField != null) {
                    centerAdapter = centerAdapterField.get();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableField<LinearLayoutManager> topLayoutManagerField = null;
                if (viewModel != null) {
                    // read viewModel.topLayoutManager
                    topLayoutManagerField = viewModel.topLayoutManager;
                }
                updateRegistration(7, topLayoutManagerField);
                if (topLayoutManagerField != null) {
                    topLayoutManager = topLayoutManagerField.get();
                }
            }
            // Step and result files are read together under one mask, so a change to either
            // re-applies setLongPuzzle with both current values.
            if ((dirtyFlags & 0xc0900L) != 0) {
                ObservableField<Integer> selectedIndexField = null;
                ObservableField<List<File>> longSelectedFilesField = null;
                if (viewModel != null) {
                    // read viewModel.currentStep and viewModel.resultFiles
                    selectedIndexField = viewModel.currentStep;
                    longSelectedFilesField = viewModel.resultFiles;
                }
                updateRegistration(8, selectedIndexField);
                updateRegistration(11, longSelectedFilesField);
                Integer selectedIndexValue = selectedIndexField != null ? selectedIndexField.get() : null;
                if (longSelectedFilesField != null) {
                    longSelectedFiles = longSelectedFilesField.get();
                }
                // A null step becomes 0.
                selectedIndex = ViewDataBinding.safeUnbox(selectedIndexValue);
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<TopDecoration> topDecorationField = null;
                if (viewModel != null) {
                    // read viewModel.topDecoration
                    topDecorationField = viewModel.topDecoration;
                }
                updateRegistration(9, topDecorationField);
                if (topDecorationField != null) {
                    topDecoration = topDecorationField.get();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableField<CenterDecoration> longCenterDecorationField = null;
                if (viewModel != null) {
                    // read viewModel.longCenterDecoration
                    longCenterDecorationField = viewModel.longCenterDecoration;
                }
                updateRegistration(10, longCenterDecorationField);
                if (longCenterDecorationField != null) {
                    longCenterDecoration = longCenterDecorationField.get();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableField<Boolean> visibilityFlagField = null;
                if (viewModel != null) {
                    // read viewModel.centerPanelVisible
                    visibilityFlagField = viewModel.centerPanelVisible;
                }
                updateRegistration(12, visibilityFlagField);
                visibilityFlag = ViewDataBinding.safeUnbox(visibilityFlagField != null ? visibilityFlagField.get() : null);
                if ((dirtyFlags & 0xc1000L) != 0) {
                    if (visibilityFlag) {
                        dirtyFlags |= 0x800000L | 0x20000000L;
                    } else {
                        dirtyFlags |= 0x400000L | 0x10000000L;
                    }
                }
                // When centerPanelVisible is true, overlayView and the long center list show while
                // backImage, dividerView and footerLayout are GONE; false reverses every one.
                flagShownVisibility = visibilityFlag ? View.VISIBLE : View.GONE;
                flagHiddenVisibility = visibilityFlag ? View.GONE : View.VISIBLE;
            }
            // confirmVisibleField is declared before the blocks because it is reused by the
            // re-read after them.
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    confirmVisibleField = viewModel.progressVisible;
                }
                updateRegistration(13, confirmVisibleField);
                if (confirmVisibleField != null) {
                    confirmVisibleValue = confirmVisibleField.get();
                }
                confirmVisible = ViewDataBinding.safeUnbox(confirmVisibleValue);
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (confirmVisible) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // Inverted: progressVisible true hides optionsLayout, and false or null shows it.
                optionsVisibility = confirmVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                ObservableField<LongCenterAdapter> longCenterAdapterField = null;
                if (viewModel != null) {
                    // read viewModel.longCenterAdapter
                    longCenterAdapterField = viewModel.longCenterAdapter;
                }
                updateRegistration(14, longCenterAdapterField);
                if (longCenterAdapterField != null) {
                    longCenterAdapter = longCenterAdapterField.get();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableField<LinearLayoutManager> longCenterLayoutManagerField = null;
                if (viewModel != null) {
                    // read viewModel.longCenterLayoutManager
                    longCenterLayoutManagerField = viewModel.longCenterLayoutManager;
                }
                updateRegistration(15, longCenterLayoutManagerField);
                if (longCenterLayoutManagerField != null) {
                    longCenterLayoutManager = longCenterLayoutManagerField.get();
                }
            }
            // 0xd0000 is the topAdapter bit 0x10000 plus the model and full-rebind bits.
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableField<TopAdapter> topAdapterField = null;
                if (viewModel != null) {
                    // read viewModel.topAdapter
                    topAdapterField = viewModel.topAdapter;
                }
                updateRegistration(16, topAdapterField);
                if (topAdapterField != null) {
                    topAdapter = topAdapterField.get();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<Boolean> secondaryFlagField = null;
                if (viewModel != null) {
                    // read viewModel.topPanelVisible
                    secondaryFlagField = viewModel.topPanelVisible;
                }
                updateRegistration(17, secondaryFlagField);
                secondaryFlag = ViewDataBinding.safeUnbox(secondaryFlagField != null ? secondaryFlagField.get() : null);
                if ((dirtyFlags & 0xe0000L) != 0) {
                    dirtyFlags |= secondaryFlag ? 0x800000000L : 0x400000000L;
                }
                // When topPanelVisible is true, mCenterRecyclerView and separatorView show and
                // statusText is enabled; when false they are GONE and it is disabled.
                secondaryVisibility = secondaryFlag ? View.VISIBLE : View.GONE;
            }
        }

        // Reached only when the first flag read false, and that bit is set only inside the 0xc2010
        // block, so the showcase step below always runs after it. A null field falls back to the
        // value read earlier.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // firstFlag is false: the showcase depends on viewModel.progressVisible
            if (viewModel != null) {
                confirmVisibleField = viewModel.progressVisible;
            }
            updateRegistration(13, confirmVisibleField);
            confirmVisible = ViewDataBinding.safeUnbox(confirmVisibleField != null ? confirmVisibleField.get() : confirmVisibleValue);
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (confirmVisible) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        int showcaseVisibility;
        // The showcase is visible if the first flag or progressVisible is true. For example, false
        // and true give VISIBLE, false and false give GONE, and true with anything gives VISIBLE.
        if ((dirtyFlags & 0xc2010L) != 0) {
            if (firstFlag) {
                confirmVisible = true;
            }
            if ((dirtyFlags & 0xc2010L) != 0) {
                dirtyFlags |= confirmVisible ? 0x200000L : 0x100000L;
            }
            showcaseVisibility = confirmVisible ? View.VISIBLE : View.GONE;
        } else {
            // This placeholder is never applied, because the showcase views are updated under the
            // same 0xc2010 mask.
            showcaseVisibility = 0;
        }

        // Listeners go on only for a full rebind, not for a model change; they look up the current
        // model at click time, so a new model needs no new listeners.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.backImage.setOnClickListener(this.mOnClickListener3);
            this.mCloseButton.setOnClickListener(this.mOnClickListener1);
            this.mTitleText.setOnClickListener(this.mOnClickListener2);
            this.titleText.setOnClickListener(this.mOnClickListener5);
            this.statusText.setOnClickListener(this.mOnClickListener4);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.backImage.setVisibility(flagHiddenVisibility);
            this.dividerView.setVisibility(flagHiddenVisibility);
            this.overlayView.setVisibility(flagShownVisibility);
            this.mLongCenterRecyclerView.setVisibility(flagShownVisibility);
            this.footerLayout.setVisibility(flagHiddenVisibility);
            // titleText is enabled exactly when centerPanelVisible is true.
            ViewBindingAdapters.setTextEnable(this.titleText, visibilityFlag);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // The selected state of backImage follows loading.
            ViewBindingAdapters.setIvSelected(this.backImage, loadingFlag);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.longPuzzleView.setVisibility(primaryShownVisibility);
            this.puzzleView.setVisibility(primaryHiddenVisibility);
        }
        if ((dirtyFlags & 0xc0900L) != 0) {
            // Receives the step, with null read as 0, and the result file list, which may be null.
            PuzzleBindingAdapters.setLongPuzzle(this.longPuzzleView, selectedIndex, longSelectedFiles);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            this.mCenterRecyclerView.setVisibility(secondaryVisibility);
            this.separatorView.setVisibility(secondaryVisibility);
            ViewBindingAdapters.setTextEnable(this.statusText, secondaryFlag);
        }
        // Adapter, decoration and layout manager of each list are applied under separate bits, so
        // changing one does not re-apply the other two.
        if ((dirtyFlags & 0xc0040L) != 0) {
            ViewBindingAdapters.setRcvAdapter(this.mCenterRecyclerView, centerAdapter);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.mCenterRecyclerView, centerDecoration);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            ViewBindingAdapters.setRcvManager(this.mCenterRecyclerView, centerLayoutManager);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            ViewBindingAdapters.setRcvAdapter(this.mLongCenterRecyclerView, longCenterAdapter);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.mLongCenterRecyclerView, longCenterDecoration);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            ViewBindingAdapters.setRcvManager(this.mLongCenterRecyclerView, longCenterLayoutManager);
        }
        // The showcase layout and dotIndicator always share one visibility.
        if ((dirtyFlags & 0xc2010L) != 0) {
            this.mShowcaseLayout.setVisibility(showcaseVisibility);
            this.dotIndicator.setVisibility(showcaseVisibility);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            ViewBindingAdapters.setRcvAdapter(this.mTopRecyclerView, topAdapter);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            ViewBindingAdapters.setRcvItemDecoration(this.mTopRecyclerView, topDecoration);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            ViewBindingAdapters.setRcvManager(this.mTopRecyclerView, topLayoutManager);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.optionsLayout.setVisibility(optionsVisibility);
        }
        // Runs when selectedFiles (id 3) changes, or on a model change or full rebind, passing a
        // list that may be null.
        if ((dirtyFlags & 0xc0008L) != 0) {
            PuzzleBindingAdapters.setPuzzlePic(this.puzzleView, selectedFiles);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // Ids come from the constructor. 1 is the close button (notifyDismiss), 2 is mTitleText
        // (enableSave), 3 is backImage (toggleExpanded), 4 is statusText
        // (showCenterPanel), and 5 is titleText (showTopPanel). A click while the model is
        // null does nothing.
        switch (callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                PuzzleEditViewModel androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull = this.viewModel;


                // The model is read into a local once, so the null check and the method call use
                // the same instance even if setViewModel runs on another thread.
                viewModelJavaLangObjectNull = (androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.notifyDismiss()
                    androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull.notifyDismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                PuzzleEditViewModel androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull = this.viewModel;


                viewModelJavaLangObjectNull = (androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.enableSave()
                    androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull.enableSave();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                PuzzleEditViewModel androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull = this.viewModel;


                viewModelJavaLangObjectNull = (androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.toggleExpanded()
                    androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull.toggleExpanded();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                PuzzleEditViewModel androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull = this.viewModel;


                viewModelJavaLangObjectNull = (androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.showCenterPanel()
                    androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull.showCenterPanel();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                PuzzleEditViewModel androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull = this.viewModel;


                viewModelJavaLangObjectNull = (androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.showTopPanel()
                    androidDatabindingViewDataBindingSafeUnboxViewModelJavaLangObjectNull.showTopPanel();
                }
                break;
            }
        }
    }
}

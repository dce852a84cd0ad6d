/*
 * Binds one picture cell in a gallery. The root RelativeLayout and two ImageViews each get their
 * own click listener, and each listener passes the cell's gallery info and position to a different
 * PuzzleGalleryViewModel method. Setters store and flag the values, but executeBindings only
 * attaches the three listeners, and only on flag 0x10. The values are therefore read at click
 * time. The remove layout, the image with id img and the number text are exposed as views only and
 * receive no data here.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.generated.callback.OnClickListener;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.BR;

public class ItemPuzzleGalleryLayoutBindingImpl extends ItemPuzzleGalleryLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 3 to 5. Slots 0 to 2, the root and the two clickable
        // images, are not listed here. mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.remove_layout, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemPuzzleGalleryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPuzzleGalleryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes imageView and slot 0 becomes rootLayout. The public imageView is
        // therefore the view with id img, not one of the clickable images in slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only on the three views that receive listeners.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets only bit 0x10, replacing the all-ones start value, so the first pass wires the
        // three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts, including 0x1, 0x4 or 0x8, although those lead to no view
                // work.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passes 0 to super.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.pageIndex == variableId) {
            setPageIndex((java.lang.Integer) variable);
        }
        else if (BR.item == variableId) {
            // BR.item carries a GalleryInfoEntity in this layout; a value of another type
            // throws ClassCastException.
            setGalleryInfo((com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity) variable);
        }
        else if (BR.galleryViewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGalleryInfo(@Nullable com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity GalleryInfo) {
        // Stores the entity under bit 0x4 and announces it as BR.item, the id setVariable accepts
        // for it. The value is first used when one of the three views is clicked.
        this.mGalleryInfo = GalleryInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x1. Like the gallery info, the position only matters to the next click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setPageIndex(@Nullable java.lang.Integer PageIndex) {
        // Only stores the value. Unlike the three other setters, it sets no dirty bit, sends no
        // property notice and asks for no rebind.
        this.mPageIndex = PageIndex;
    }
    @Override
    public void setViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel ViewModel) {
        // Bit 0x8, announced as BR.galleryViewModel. While the model is null, every click on the
        // cell is ignored.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.galleryViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter racing this pass keeps its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener 1 goes on the root layout, 2 on the slot-1 image and 3 on the slot-2 image.
        // Those ids come back as sourceId in _internalCallbackOnClick.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping the slot-2 image arrives with sourceId 3 and calls onItemSelected. The
        // slot-1 image gives 2 and calls removePick, and the root gives 1 and calls addPick. Each
        // branch reads the fields afresh, and any other id falls through doing nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // galleryInfo
                com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity galleryInfo = mGalleryInfo;
                // viewModel
                com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemSelected(galleryInfo, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // galleryInfo
                com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity galleryInfo = mGalleryInfo;
                // viewModel
                com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.removePick(galleryInfo, position);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // galleryInfo
                com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity galleryInfo = mGalleryInfo;
                // viewModel
                com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addPick(galleryInfo, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 2 (0x4L): galleryInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

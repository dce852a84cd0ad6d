/*
 * Binds one thumbnail in the preview picker: a click on the root layout calls the preview model's
 * delete with the stored item and position. Setters store a value, mark a dirty bit and request a
 * rebind. executeBindings only attaches the single listener after invalidateAll, so a data change
 * never alters the views directly.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.preview.PhotoPreViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;

public class ItemPreviewPickerBindingImpl extends ItemPreviewPickerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Bits: 1 preview model, 2 position, 4 gallery item, 8 full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
    }

    public ItemPreviewPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPreviewPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.mCallback5 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.previewViewModel == variableId) {
            this.setPreviewViewModel((PhotoPreViewModel) value);
        } else if (BR.position == variableId) {
            this.setPosition((Integer) value);
        } else {
            // An unknown id returns false, so the caller knows the variable was not taken.
            if (BR.item != variableId) {
                return false;
            }

            this.setGalleryInfo((GalleryInfoEntity) value);
        }

        return true;
    }

    @Override
    public void setPreviewViewModel(@Nullable PhotoPreViewModel previewViewModel) {
        this.previewViewModel = previewViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.previewViewModel);
        super.requestRebind();
    }

    @Override
    public void setGalleryInfo(@Nullable GalleryInfoEntity galleryInfo) {
        this.galleryInfo = galleryInfo;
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
        // The listener is attached only when bit 8 is set. The data bits are cleared without
        // touching the views.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback5);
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
        // Values are read at click time. A null model means no delete call, while a null item or
        // position is passed through.
        PhotoPreViewModel previewViewModel = this.previewViewModel;
        Integer position = this.position;
        GalleryInfoEntity galleryInfo = this.galleryInfo;
        if (previewViewModel != null) {
            previewViewModel.delete(galleryInfo, position);
        }
    }
}

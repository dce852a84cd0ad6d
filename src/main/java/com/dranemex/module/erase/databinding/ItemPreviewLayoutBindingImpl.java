/*
 * Binds the preview page layout without binding any view content. The constructor maps the root
 * and the photo view, and both setters just store their values. executeBindings only clears the
 * dirty mask, so the binding's work here is to expose photoView to whoever inflates it.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.quadazo.photoview.PhotoView;
import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.preview.PhotoPreViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import com.dranemex.module.erase.BR;

public class ItemPreviewLayoutBindingImpl extends ItemPreviewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 and is set to 4 by invalidateAll. No setter raises it, so it is non-zero only
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_view, 1);
    }

    public ItemPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the photo view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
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
        } else {
            if (BR.item != variableId) {
                return false;
            }

            this.setGalleryInfo((GalleryInfoEntity) value);
        }

        return true;
    }

    /**
     * Stores the value only, with no notification or rebind, so nothing in the views reflects it.
     */
    public void setPreviewViewModel(@Nullable PhotoPreViewModel previewViewModel) {
        this.previewViewModel = previewViewModel;
    }

    @Override
    public void setGalleryInfo(@Nullable GalleryInfoEntity galleryInfo) {
        this.galleryInfo = galleryInfo;
    }

    @Override
    protected void executeBindings() {
        // No work depends on the flags, so this pass just resets them, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
}

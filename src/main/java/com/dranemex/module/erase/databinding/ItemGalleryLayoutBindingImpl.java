/*
 * Binds one gallery grid item. The constructor maps the inflated view tree into fields and creates
 * two click callbacks, and invalidateAll marks the listener bit so that the first executeBindings
 * attaches them. Setters store the item, position and view model and request a rebind. No view
 * content is drawn from these values; they are read only at click time, when
 * _internalCallbackOnClick sends a whole-item click to onItemClick and a check-mark click to
 * openPreview. Pending changes live in one bit mask guarded by the instance lock.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.R;
import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;

public class ItemGalleryLayoutBindingImpl extends ItemGalleryLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending changes: 1 position, 4 view model, 8 item, 16 listener setup. The
     * constructor's invalidateAll replaces the starting value with 16.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the array from mapBindings. Slots 0 and 1 are the root layout
        // and check image, which the constructor casts directly without an id entry.
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.icon_camera, 3);
        sViewsWithIds.put(R.id.tv_ratio, 4);
    }

    public ItemGalleryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout, the check image and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGalleryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows a slot index from the table above; for example, slot 3 is the camera
        // frame and slot 4 the ratio text.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[2], (RelativeLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[4]);
        this.relativeLayout.setTag(null);
        this.checkImage.setTag(null);
        this.setRootTag(root);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick, so they must match
        // the branches there.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true when the id matches one of the four variables and false otherwise, so the
        // caller knows the value was not taken. A value of the wrong type fails in the cast with a
        // ClassCastException.
        if (BR.position == variableId) {
            this.setPosition((Integer) value);
        } else if (BR.selectedPosition == variableId) {
            this.setSelectedIndex((Integer) value);
        } else if (BR.galleryViewModel == variableId) {
            this.setViewModel((GalleryViewModel) value);
        } else {
            if (BR.item != variableId) {
                return false;
            }

            this.setGalleryInfo((GalleryInfoEntity) value);
        }

        return true;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Stores the value only: it sets no dirty bit, sends no notification and requests no rebind,
     * and the click handler does not read it.
     */
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.mSelectedPosition = selectedIndex;
    }

    @Override
    public void setViewModel(@Nullable GalleryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.galleryViewModel);
        super.requestRebind();
    }

    @Override
    public void setGalleryInfo(@Nullable GalleryInfoEntity galleryInfo) {
        this.mGalleryInfo = galleryInfo;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 16, so the listeners are attached once, on the first pass.
        // The data bits 1, 4 and 8 are cleared here without touching any view.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.relativeLayout.setOnClickListener(mCallback1);
            this.checkImage.setOnClickListener(mCallback2);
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
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source 1 is the root layout and source 2 the check image; any other id does nothing.
        // Only the view model is checked for null, so a null item or position is passed on as is.
        if (sourceId != 1) {
            if (sourceId == 2) {
                Integer position = this.mPosition;
                GalleryViewModel viewModel = this.mViewModel;
                GalleryInfoEntity galleryInfo = this.mGalleryInfo;
                if (viewModel != null) {
                    viewModel.openPreview(galleryInfo, position);
                }
            }
        } else {
            GalleryViewModel viewModel = this.mViewModel;
            GalleryInfoEntity galleryInfo = this.mGalleryInfo;
            if (viewModel != null) {
                viewModel.onItemClick(galleryInfo);
            }
        }
    }
}

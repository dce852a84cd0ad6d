/*
 * Binds one album row: the album's name and a count text go into two TextViews, and a click on the
 * row passes the album and its position to the view model's selectAlbum. Setters store a value,
 * set its dirty bit and request a rebind. executeBindings then consumes all the bits in one pass
 * and reads the album only when its own bit or the full-invalidate bit is set.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.module.erase.R;
import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.albumloader.entity.AlbumData;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;

public class ItemGalleryListLayoutBindingImpl extends ItemGalleryListLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 position, 2 view model, 4 album, 8 full invalidate, which the constructor sets
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback7;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.iv_list_selected, 4);
    }

    public ItemGalleryListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the name and count text views, and 3 and 4 are
        // the two id-mapped images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGalleryListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow those slots, so the count view is slot 2 and the name view is slot 1.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed along, but the click handler ignores the id because this is the
        // only callback.
        this.mCallback7 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.position == variableId) {
            this.setPosition((Integer) value);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((GalleryViewModel) value);
        } else {
            if (BR.item != variableId) {
                return false;
            }

            this.setAlbumData((AlbumData) value);
        }

        return true;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAlbumData(@Nullable AlbumData albumData) {
        this.albumData = albumData;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
        AlbumData albumData = this.albumData;
        // 0xc is 4 | 8, so the texts are recomputed when the album changes or after invalidateAll.
        // A change to the position or view model alone (bits 1 and 2) skips the text work.
        long itemDirty = dirtyFlags & 0xcL;
        String countText = null;
        String albumName = null;
        if (itemDirty != 0L) {
            // With a null album, the count stays 0 and the name stays null. The count view then
            // shows "0" plus the suffix and the name view is cleared. An album with count 12 gives
            // "12" followed by the fixed suffix.
            long count = 0L;
            if (albumData != null) {
                albumName = albumData.getAlbumName();
                count = albumData.getCount();
            }
            countText = count + "\u5f20";
        }
        // The row listener is attached only after invalidateAll, normally once.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback7);
        }
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.countView, countText);
            TextViewBindingAdapter.setText(this.nameView, albumName);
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
        // Reads the fields at click time, so the latest setter values are used. Nothing happens
        // while the view model is null.
        Integer position = this.position;
        GalleryViewModel viewModel = this.viewModel;
        AlbumData albumData = this.albumData;
        if (viewModel != null) {
            viewModel.selectAlbum(albumData, position);
        }
    }
}

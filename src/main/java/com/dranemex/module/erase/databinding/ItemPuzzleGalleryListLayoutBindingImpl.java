/*
 * Binds one album row to its AlbumData. The name text shows the album name, the count text shows
 * the count followed by 张, and the root RelativeLayout gets a click listener. Setting the album
 * data marks bit 0x4, which makes executeBindings refresh both texts. Position and view model only
 * feed the click, which passes album data and position to selectAlbum when a view model is set.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.erase.generated.callback.OnClickListener;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.BR;

public class ItemPuzzleGalleryListLayoutBindingImpl extends ItemPuzzleGalleryListLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 3 and 4. Slots 0 to 2, the root and the two texts, are not
        // listed here. mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.iv_list_selected, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPuzzleGalleryListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPuzzleGalleryListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes countText and slot 1 becomes nameText, following the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and the two texts, which are the views this class writes
        // to.
        this.countText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x8 alone. The text check uses mask 0xc, which includes 0x8, so the first pass
        // also fills both texts: 0张 and a null name while no album data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no change is ever reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.galleryViewModel == variableId) {
            setViewModel((com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel) variable);
        }
        else if (BR.item == variableId) {
            // BR.item carries AlbumData in this layout; a value of another type throws
            // ClassCastException.
            setAlbumData((com.dranemex.module.widget.albumloader.entity.AlbumData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumData(@Nullable com.dranemex.module.widget.albumloader.entity.AlbumData AlbumData) {
        // Bit 0x4 is the only setter bit inside the 0xc mask that refreshes the texts. No field of
        // AlbumData is observed, so a changed name or count shows only after the data is set
        // again.
        this.mAlbumData = AlbumData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x1 lies outside both masks, so the pass it asks for changes no view. The value
        // reaches selectAlbum at the next click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel ViewModel) {
        // Bit 0x2, announced as BR.galleryViewModel. Like the position, it is used only when the
        // row is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.galleryViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String countTextLangGet_albumDataCountLangStringZhang = null;
        long countTextLangGet_albumDataCountLangString = 0;
        java.lang.String nameTextLangGet_albumDataAlbumName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The album data is read after the flags are taken. A value set just before this point is
        // shown now, and its bit causes one more pass.
        com.dranemex.module.widget.albumloader.entity.AlbumData albumData = mAlbumData;

        // Example: after setAlbumData the flags are 0x4, and 0x4 & 0xc is nonzero, so an album
        // with count 12 yields 12张 and its name. Null data yields 0张 and a null name. After only
        // setPosition, 0x1 & 0xc is 0, so the texts keep their values.
        if ((dirtyFlags & 0xcL) != 0) {
        // read albumData != null ? albumData.getAlbumName() : null
                if (albumData != null) {
                    nameTextLangGet_albumDataAlbumName = albumData.getAlbumName();
                }
        // read albumData != null ? albumData.getCount() + "张" : "0张"
                if (albumData != null) {
                    // The count is held in a long and joined with 张 by string concatenation, so 7
                    // becomes 7张.
                    countTextLangGet_albumDataCountLangString = albumData.getCount();

                    countTextLangGet_albumDataCountLangStringZhang = (countTextLangGet_albumDataCountLangString) + ("张");
                }
                else {
                    countTextLangGet_albumDataCountLangStringZhang = "0张";
                }
        }
        // Only the 0x8 bit set by invalidateAll reattaches the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The texts are written under the same mask as they are computed, so a pass without
            // 0x4 or 0x8 leaves both texts untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextLangGet_albumDataCountLangStringZhang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextLangGet_albumDataAlbumName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // albumData
        com.dranemex.module.widget.albumloader.entity.AlbumData albumData = mAlbumData;
        // viewModel
        com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel viewModel = mViewModel;

        // Album data and position are read at click time. With no view model, the click is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectAlbum(albumData, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): albumData
        flag 3 (0x8L): null
    flag mapping end*/
}

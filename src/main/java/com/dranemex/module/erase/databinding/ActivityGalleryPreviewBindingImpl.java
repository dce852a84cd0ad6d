/*
 * Keeps a gallery preview screen's views in step with a GalleryPreViewModel. It holds the views
 * found in the inflated layout, watches six ObservableField members of the model, and pushes their
 * values into the action bar, a visibility container and the view pager. A change only sets a bit
 * in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one step, rereads only the fields whose bits are set, and applies the
 * values. Replacing the model sets its own bit, which forces every field to be reread, and a click
 * on the text view goes back to the model through _internalCallbackOnClick.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.erase.R;
import com.dranemex.module.puzzle.preview.MyImageAdapter;
import com.dranemex.module.widget.GalleryActionBar;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.generated.callback.OnClickListener;
import databinding.ViewBindingAdapters;

/**
 * Implements OnClickListener.Listener so that the click callback built in the constructor reports
 * back here with its source id.
 */
public class ActivityGalleryPreviewBindingImpl extends ActivityGalleryPreviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id: bottom goes to slot 5 and
     * progress to slot 6 of the bindings array, while slots 0 to 4 hold the views found by their
     * binding tags. No included layouts are used, so sIncludes stays null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text view at slot 3 whose only binding is the click callback. The base class does not expose
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Container at slot 4 whose visibility follows viewModel.loading.
     */
    @NonNull
    private final RelativeLayout visibilityContainer;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root and fills a 7-slot array: five tagged views plus the two id
     * lookups. The private constructor then unpacks that array.
     */
    public ActivityGalleryPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the base class a local field count of 6, one for each ObservableField slot (0 to 5)
     * registered in executeBindings, together with the four exposed views. The casts depend on the
     * layout placing those view types at slots 1, 5, 6 and 2.
     */
    private ActivityGalleryPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.dranemex.module.widget.GalleryActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView) bindings[6]
            , (com.dranemex.module.widget.FixedViewPager) bindings[2]
            );
        // Clears the tag that was used to locate each view once the view has been stored.
        this.actionBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.visibilityContainer = (android.widget.RelativeLayout) bindings[4];
        this.visibilityContainer.setTag(null);
        this.viewPager.setTag(null);
        // Links the root view to this binding so the binding can be reached from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // invalidateAll sets only the constant bit 0x80. That bit appears in every read mask in
        // executeBindings, so the first pass reads all six fields and also attaches the click
        // listener. This replaces the all-ones value the field starts with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still due. There are no included bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable does not belong to this layout. A value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.gallery.preview.GalleryPreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.gallery.preview.GalleryPreViewModel ViewModel) {
        // A null model is allowed. Every read in executeBindings then falls back to null, 0 or
        // false.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of all six read masks (0xc1 through 0xe0). Swapping the model
            // therefore rereads every field and moves each registration onto the new model's
            // fields.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of the @Bindable viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Slots 0 to 5
        // are pageChangeListener, imageAdapter, loading, position, pageText and actionListener, in
        // that order. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageListener((androidx.databinding.ObservableField<androidx.viewpager.widget.ViewPager.OnPageChangeListener>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.MyImageAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelActionListener((androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageListener(androidx.databinding.ObservableField<androidx.viewpager.widget.ViewPager.OnPageChangeListener> ViewModelPageListener, int fieldId) {
        // Only a whole-value change (BR._all) sets the flag. Any other property id is
        // ignored and reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.dranemex.module.puzzle.preview.MyImageAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the computed visibility value and the container update.
     */
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionListener(androidx.databinding.ObservableField<com.dranemex.module.widget.GalleryActionBar.ActionListener> ViewModelActionListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock. A change that arrives while this
        // pass runs sets fresh bits and asks for another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.module.widget.GalleryActionBar.ActionListener viewModelActionListener = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewModelPageListener = null;
        com.dranemex.module.gallery.preview.GalleryPreViewModel viewModel = this.viewModel;
        int viewModelIndexGet = 0;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        com.dranemex.module.puzzle.preview.MyImageAdapter viewModelAdapter = null;
        java.lang.String viewModelTitle = null;

        // 0xff covers bits 0 to 7: the six field bits, the model bit and the constant bit. If none
        // of them is set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is 0x80 | 0x40 | 0x1, so this block runs on a full invalidation, on a new
            // model, or when pageChangeListener changes. The masks below follow the same pattern,
            // each with its own field bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    ObservableField<ViewPager.OnPageChangeListener> viewModelPageListenerField = (viewModel != null) ? viewModel.pageChangeListener : null;

                    // Registers slot 0 on the current field, or drops the registration when the
                    // field is null. Later changes to that field then reach onFieldChange with id
                    // 0.
                    updateRegistration(0, viewModelPageListenerField);

                    // read viewModel.pageChangeListener.get()
                    viewModelPageListener = (viewModelPageListenerField != null) ? viewModelPageListenerField.get() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    ObservableField<MyImageAdapter> viewModelAdapterField = (viewModel != null) ? viewModel.imageAdapter : null;

                    updateRegistration(1, viewModelAdapterField);

                    // read viewModel.imageAdapter.get()
                    viewModelAdapter = (viewModelAdapterField != null) ? viewModelAdapterField.get() : null;
            }
            // When loading is true the container gets VISIBLE. A false value, a null value, a null
            // field or a null model all unbox to false and give GONE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    ObservableField<Boolean> viewModelVisibleField = (viewModel != null) ? viewModel.loading : null;

                    updateRegistration(2, viewModelVisibleField);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    boolean viewModelVisible = ViewDataBinding.safeUnbox(viewModelVisibleField != null ? viewModelVisibleField.get() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // read viewModel.loading ? View.VISIBLE : View.GONE
                        viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null position, field or model unboxes to 0, so the pager is sent to item 0.
            if ((dirtyFlags & 0xc8L) != 0) {

                    ObservableField<Integer> viewModelIndex = (viewModel != null) ? viewModel.position : null;

                    updateRegistration(3, viewModelIndex);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.position.get())
                    viewModelIndexGet = ViewDataBinding.safeUnbox(viewModelIndex != null ? viewModelIndex.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    ObservableField<String> viewModelTitleField = (viewModel != null) ? viewModel.pageText : null;

                    updateRegistration(4, viewModelTitleField);

                    // read viewModel.pageText.get()
                    viewModelTitle = (viewModelTitleField != null) ? viewModelTitleField.get() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    ObservableField<GalleryActionBar.ActionListener> viewModelActionListenerField = (viewModel != null) ? viewModel.actionListener : null;

                    updateRegistration(5, viewModelActionListenerField);

                    // read viewModel.actionListener.get()
                    viewModelActionListener = (viewModelActionListenerField != null) ? viewModelActionListenerField.get() : null;
            }
        }
        // From here on the values are applied. Each view update uses the same mask as its read, so
        // a view is touched only when its source changed.
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewBindingAdapters.setAcListener(this.actionBar, viewModelActionListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindingAdapters.setBarTitle(this.actionBar, viewModelTitle);
        }
        // Only invalidateAll sets 0x80, so the listener is attached on a full invalidation and not
        // on data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.visibilityContainer.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
        // The order is page listener, then adapter, then current item. When several of these
        // change in one pass, the adapter is in place before the position is applied.
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingAdapters.setVPageListener(this.viewPager, viewModelPageListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.setVPagerAdapter(this.viewPager, viewModelAdapter);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.setVPagerCurrentItem(this.viewPager, viewModelIndexGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback3, with id 1, is the only callback. If no model
        // is set, the click does nothing.
        com.dranemex.module.gallery.preview.GalleryPreViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openSelectedImage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageChangeListener
        flag 1 (0x2L): viewModel.imageAdapter
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.position
        flag 4 (0x10L): viewModel.pageText
        flag 5 (0x20L): viewModel.actionListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.loading is false
        flag 9 (0x200L): viewModel.loading is true
    flag mapping end*/
}

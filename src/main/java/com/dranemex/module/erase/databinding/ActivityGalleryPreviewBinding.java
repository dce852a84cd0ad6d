/*
 * Declares the preview screen's binding: public references to its action bar, root layout, dot
 * indicator and pager, plus a bindable GalleryPreViewModel that subclasses bind to these views.
 * Subclasses supply the views and the count of observed fields through the constructor.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.gallery.preview.GalleryPreViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;
import com.dranemex.module.widget.FixedViewPager;
import com.dranemex.module.widget.GalleryActionBar;

public abstract class ActivityGalleryPreviewBinding extends ViewDataBinding {

     // views
    @NonNull
    public final GalleryActionBar actionBar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final DotAlternatelyView dotIndicator;
    @NonNull
    public final FixedViewPager viewPager;
     // variables
    @Bindable 
    protected GalleryPreViewModel viewModel;

    /**
     * localFieldCount is passed on to ViewDataBinding, which uses it to size the registrations of
     * observed fields. The view arguments are stored unchanged in the final fields.
     */
    protected ActivityGalleryPreviewBinding(Object bindingComponent, View root
 , int localFieldCount
 , GalleryActionBar actionBar
 , RelativeLayout rootLayout
 , DotAlternatelyView dotIndicator
 , FixedViewPager viewPager
 ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
this.rootLayout = rootLayout;
this.dotIndicator = dotIndicator;
this.viewPager = viewPager;
}
}

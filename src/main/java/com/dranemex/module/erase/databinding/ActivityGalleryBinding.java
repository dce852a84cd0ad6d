/*
 * Abstract data-binding base for the gallery screen: it holds final references to the layout's
 * views and a bindable GalleryViewModel slot. A concrete subclass supplies the already-located
 * views and the observable-field count to the constructor, then handles binding the view model to
 * these views.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranemex.module.gallery.detail.GalleryViewModel;
import com.dranemex.module.widget.CommonMaxHeightRecyclerView;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;
import com.dranemex.module.widget.GalleryActionBar;

public abstract class ActivityGalleryBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout secondaryAppBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final FrameLayout overlayFrameLayout;

  @NonNull
  public final DotAlternatelyView dotAlternatelyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonMaxHeightRecyclerView maxHeightRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final GalleryActionBar galleryActionBar;

  /**
   * Bindable slot for the view model, stored by a subclass setter; null until one is set.
   */
  @Bindable
  protected GalleryViewModel galleryViewModel;

  /**
   * Views are assigned once in argument order and never reassigned; _localFieldCount is passed to
   * ViewDataBinding, which sizes its per-field listener slots from it.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppBarLayout secondaryAppBarLayout,
      CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      FrameLayout contentFrameLayout, FrameLayout overlayFrameLayout,
      DotAlternatelyView dotAlternatelyView, RecyclerView recyclerView,
      CommonMaxHeightRecyclerView maxHeightRecyclerView, RelativeLayout relativeLayout,
      GalleryActionBar galleryActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.secondaryAppBarLayout = secondaryAppBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.overlayFrameLayout = overlayFrameLayout;
    this.dotAlternatelyView = dotAlternatelyView;
    this.recyclerView = recyclerView;
    this.maxHeightRecyclerView = maxHeightRecyclerView;
    this.relativeLayout = relativeLayout;
    this.galleryActionBar = galleryActionBar;
  }
}

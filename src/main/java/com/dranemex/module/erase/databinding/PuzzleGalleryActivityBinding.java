/*
 * Declares the typed view references and a bindable view model slot for the puzzle gallery
 * screen's layout. A concrete subclass passes the views it has already located into the protected
 * constructor, which stores each one in a final field so callers reach views without lookups. The
 * views include two app bar layouts, a collapsing toolbar, two recycler views, fragment and bottom
 * frame containers, an action bar and a title.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranemex.module.puzzle.gallery.PuzzleGalleryViewModel;
import com.dranemex.module.widget.CommonMaxHeightRecyclerView;
import com.dranemex.module.widget.GalleryActionBar;

public abstract class PuzzleGalleryActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout subAppBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonMaxHeightRecyclerView maxHeightRecyclerView;

  @NonNull
  public final GalleryActionBar actionBar;

  @NonNull
  public final TextView titleView;


  @Bindable
  protected PuzzleGalleryViewModel mViewModel;

  protected PuzzleGalleryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBarLayout, AppBarLayout subAppBarLayout, LinearLayout contentLayout,
      CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout fragmentContainer, FrameLayout bottomContainer, RecyclerView recyclerView,
      CommonMaxHeightRecyclerView maxHeightRecyclerView, GalleryActionBar actionBar,
      TextView titleView
  ) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
    // view arguments must already be resolved from the root, because this constructor only stores
    // them and does no lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.subAppBarLayout = subAppBarLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.bottomContainer = bottomContainer;
    this.recyclerView = recyclerView;
    this.maxHeightRecyclerView = maxHeightRecyclerView;
    this.actionBar = actionBar;
    this.titleView = titleView;
  }
}

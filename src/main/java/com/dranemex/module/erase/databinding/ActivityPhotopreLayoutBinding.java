/*
 * Declares the four views of the photo preview layout that callers can reach, along with the
 * PhotoPreViewModel that drives them. ActivityPhotopreLayoutBindingImpl supplies these views
 * through the constructor and binds the model.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.puzzle.preview.PhotoPreViewModel;
import com.dranemex.module.widget.FixedViewPager;
import com.dranemex.module.widget.GalleryActionBar;

public abstract class ActivityPhotopreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GalleryActionBar actionBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Written by the subclass's setViewModel, which also flags a rebind. A null value is allowed.
   */
  @Bindable
  protected PhotoPreViewModel viewModel;

  protected ActivityPhotopreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GalleryActionBar actionBar, LinearLayout bottomLayout, TextView countTitle,
      FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomLayout = bottomLayout;
    this.countTitle = countTitle;
    this.viewPager = viewPager;
  }
}

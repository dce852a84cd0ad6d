/*
 * Holds the banner pager and its indicator from restore_fragment_pic_main_use_banner. It accepts
 * the view-model variable but never binds anything from it. Invalidation does nothing, no bindings
 * are ever pending and executeBindings is empty, so both views must be set up by the code that
 * owns this binding.
 */
package com.dranemex.module.quadazo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.module.quadazo.QuadaZoConfig;
import com.dranemex.module.quadazo.home.picmainpage.PicMainViewModel;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding of restore_fragment_pic_main_use_banner: the banner and its indicator, both set up by
 * the fragment itself.
 */
public class RestoreFragmentPicMainUseBannerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final IndicatorView indicatorView;

  @Nullable
  protected PicMainViewModel mPicMainViewModel;

  public RestoreFragmentPicMainUseBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 the pager and 2 the indicator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private RestoreFragmentPicMainUseBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bannerViewPager = (BannerViewPager) bindings[1];
    this.indicatorView = (IndicatorView) bindings[2];
    // Clears the mapping tags on all three slots before the root is tagged for this binding.
    for (int i = 0; i < 3; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (QuadaZoConfig.viewModelId != variableId) {
      return false;
    }
    // Stored without a rebind, since nothing here reads it.
    mPicMainViewModel = (PicMainViewModel) variable;
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

/*
 * Maps the two id-tagged views into the bindings array, registers no observable fields and keeps a
 * two-bit dirty mask: 0x1 for a view model swap and 0x2 for full invalidation. Every rebind only
 * clears that mask, because nothing in the layout reads the variable.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;

/**
 * Binds frame_activity_normal_splash. Its two views are looked up by id; nothing is bound from the
 * view model.
 */
public class FrameActivityNormalSplashBindingImpl extends FrameActivityNormalSplashBinding {
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The views land at indexes 1 and 2 of the bindings array; index 0 is the root, which is why
    // mapBindings is asked for 3 entries and the null includes argument means no included layouts.
    sViewsWithIds.put(R.id.ad_container, 1);
    sViewsWithIds.put(R.id.splash_content, 2);
  }

  /**
   * -1 marks everything dirty until the constructor's invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FrameActivityNormalSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FrameActivityNormalSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: no observable is ever registered, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.normalSplashViewModel == variableId) {
      setNormalSplashViewModel((BaseViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setNormalSplashViewModel(@Nullable BaseViewModel normalSplashViewModel) {
    this.mNormalSplashViewModel = normalSplashViewModel;
    synchronized(this) {
      // Marks the swap; executeBindings then clears the bit without touching any view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.normalSplashViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

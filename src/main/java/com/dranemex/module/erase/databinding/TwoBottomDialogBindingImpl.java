/*
 * Binds a bottom dialog layout that has no variables or observable expressions. The constructor
 * maps the root and five id'd views, hands the five to TwoBottomDialogBinding and schedules one
 * pass. That pass only clears the pending flag, so after it hasPendingBindings returns false and
 * the views are never changed by the binding.
 */
package com.dranemex.module.erase.databinding;

import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.R;

public class TwoBottomDialogBindingImpl extends TwoBottomDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The five views are located by id and stored in slots 1 to 5. Slot 0 is the root
    // RelativeLayout.
    sViewsWithIds.put(R.id.v_tong_zhi_lan, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_give_up, 3);
    sViewsWithIds.put(R.id.tv_retouch, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Only bit 0 is meaningful. The all-ones start value is replaced by invalidateAll in the
   * constructor.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/

  public TwoBottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
      // Six slots: the root at 0 and the five id'd views at 1 to 5.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TwoBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
      // Zero observable local fields, so onFieldChange never receives a known id.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[5]
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[4]
          , (android.widget.TextView) bindings[2]
          , (android.view.View) bindings[1]
          );
      this.rootLayout = (android.widget.RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // A single bit marks the pending pass, and requestRebind schedules it.
              dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        default :
            return false;
      }
  }

  /**
   * No expressions are bound, so clearing the flag under the lock is all a pass does.
   * hasPendingBindings then returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Data binding for the home tab. The constructor maps four views from the layout, keeps the two
 * RecyclerViews and the button, and marks itself dirty. setVariable stores the view model, marks
 * the binding dirty again and requests a rebind. executeBindings then copies the layout managers
 * and adapters out of the view model's holders onto the two lists. A synchronized dirty flag is
 * the only state shared between requesting a bind and running it.
 */
package com.dranemex.module.quadazo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.quadazo.QuadaZoConfig;
import com.dranemex.module.quadazo.home.picmainpage.PicMainViewModel;

/**
 * Binding of restore_fragment_pic_main: the animated strip and the menu grid take their layout
 * managers and adapters from PicMainViewModel; the recover button is looked up by the fragment.
 */
public class RestoreFragmentPicMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView scrollRecyclerView;

  @NonNull
  public final Button mScrollRecyclerViewButton;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @Nullable
  protected PicMainViewModel mPicMainViewModel;

  private boolean dirty = true;

  public RestoreFragmentPicMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 is taken as the root, 1 and 2 as the lists, and 3 as the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private RestoreFragmentPicMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scrollRecyclerView = (RecyclerView) bindings[1];
    this.mScrollRecyclerViewButton = (Button) bindings[3];
    this.mainRecyclerView = (RecyclerView) bindings[2];
    // The mapping tags on the first three slots are cleared before the root receives its own
    // binding tag.
    for (int i = 0; i < 3; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is refused with false and leaves the binding unchanged.
    if (QuadaZoConfig.viewModelId != variableId) {
      return false;
    }
    mPicMainViewModel = (PicMainViewModel) variable;
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no change inside the view model triggers a bind; only setVariable or
    // invalidateAll does.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the view model is read, so a setVariable that arrives during the bind marks
      // it dirty again and gets its own pass.
      dirty = false;
    }
    PicMainViewModel viewModel = mPicMainViewModel;
    if (viewModel == null) {
      // With no view model, the lists keep whatever they had before.
      return;
    }
    scrollRecyclerView.setLayoutManager(viewModel.layoutManager.get());
    scrollRecyclerView.setAdapter(viewModel.scrollAdapter.get());
    mainRecyclerView.setLayoutManager(viewModel.gridLayoutManager.get());
    mainRecyclerView.setAdapter(viewModel.mainAdapter.get());
  }
}

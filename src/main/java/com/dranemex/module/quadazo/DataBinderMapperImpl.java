/*
 * Resolves data-binding requests for this module's two layouts. A layout id together with the root
 * view's tag picks the binding class. A tag maps back to its layout id, and the view-model
 * variable id maps back to its name.
 */
package com.dranemex.module.quadazo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.quadazo.databinding.RestoreFragmentPicMainBinding;
import com.dranemex.module.quadazo.databinding.RestoreFragmentPicMainUseBannerBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps the restore module's binding layouts (the home tab and its banner version) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag on the inflated root must match as well. A known layout id with any other tag falls
    // through to null.
    if (layoutId == R.layout.restore_fragment_pic_main && "layout/restore_fragment_pic_main_0".equals(view.getTag())) {
      return new RestoreFragmentPicMainBinding(component, view);
    }
    if (layoutId == R.layout.restore_fragment_pic_main_use_banner && "layout/restore_fragment_pic_main_use_banner_0".equals(view.getTag())) {
      return new RestoreFragmentPicMainUseBannerBinding(component, view);
    }
    return null;
  }

  /**
   * Inflations with several root views are not handled, so null comes back for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/restore_fragment_pic_main_use_banner_0".equals(tag)) {
      return R.layout.restore_fragment_pic_main_use_banner;
    }
    // Any other tag, null included, maps to 0.
    return "layout/restore_fragment_pic_main_0".equals(tag) ? R.layout.restore_fragment_pic_main : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the view-model variable has a name here; every other id gives null.
    return localId == QuadaZoConfig.viewModelId ? "picMainViewModel" : null;
  }
}

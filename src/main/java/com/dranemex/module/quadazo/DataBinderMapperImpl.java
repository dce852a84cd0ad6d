package com.dranemex.module.quadazo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.quadazo.databinding.RestoreFragmentPicMainBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps the restore module's binding layout (the home tab) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.restore_fragment_pic_main && "layout/restore_fragment_pic_main_0".equals(view.getTag())) {
      return new RestoreFragmentPicMainBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/restore_fragment_pic_main_0".equals(tag) ? R.layout.restore_fragment_pic_main : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == QuadaZoConfig.viewModelId ? "picMainViewModel" : null;
  }
}

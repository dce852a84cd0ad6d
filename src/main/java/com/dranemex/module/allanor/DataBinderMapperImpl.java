/*
 * Maps this module's five layouts to their binding classes for the data-binding library.
 * getDataBinder turns a layout id and its inflated root into the matching binding. getLayoutId
 * turns the tag on a root view back into the layout id, and convertBrIdToString names binding
 * variable ids. LAYOUTS and TAGS are parallel arrays: the tag at index i belongs to the layout at
 * the same index.
 */
package com.dranemex.module.allanor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.allanor.databinding.AlbumDataFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumDetailFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumEmptyFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumResultDataFragmentBinding;
import com.dranemex.module.allanor.databinding.LoadingDataViewBinding;

/**
 * The HD repair module's bindings by layout id, and its layouts by root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The order must match TAGS entry by entry. Adding a layout means adding to both arrays at the
   * same index and adding a branch in getDataBinder.
   */
  private static final int[] LAYOUTS = {R.layout.album_detail_fragment, R.layout.album_data_fragment,
      R.layout.album_result_data_fragment, R.layout.album_empty_fragment, R.layout.loading_data_view};

  private static final String[] TAGS = {"layout/album_detail_fragment_0", "layout/album_data_fragment_0",
      "layout/album_result_data_fragment_0", "layout/album_empty_fragment_0", "layout/loading_data_view_0"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.album_detail_fragment) {
      return new AlbumDetailFragmentBinding(component, view);
    } else if (layoutId == R.layout.album_data_fragment) {
      return new AlbumDataFragmentBinding(component, view);
    } else if (layoutId == R.layout.album_result_data_fragment) {
      return new AlbumResultDataFragmentBinding(component, view);
    } else if (layoutId == R.layout.album_empty_fragment) {
      return new AlbumEmptyFragmentBinding(component, view);
    } else if (layoutId == R.layout.loading_data_view) {
      return new LoadingDataViewBinding(component, view);
    }
    // Any other id, including 0, gets null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        return LAYOUTS[i];
      }
    }
    // 0 means no layout here carries the tag. A null tag also ends here, because equals(null) is
    // false for every entry.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the viewModel id and 0 have names: 0 maps to "_all", and any other id maps to null.
    return localId == s7.ResourceIds.viewModel ? "viewModel" : localId == 0 ? "_all" : null;
  }
}

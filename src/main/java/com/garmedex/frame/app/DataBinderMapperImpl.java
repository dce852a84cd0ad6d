/*
 * Maps this module's two layout resource ids to their binding classes and chains in the binding
 * mappers of the libraries it uses. A layout id is first turned into a small local code, and the
 * view's tag must then match that layout's expected tag string. The tag-to-layout map and the BR
 * id-to-name map are read-only lookups filled once in static initializers.
 */
package com.garmedex.frame.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 then
   * means "not handled here".
   */
  private static final int LAYOUT_FRAMEACTIVITYNORMALSPLASH = 1;

  private static final int LAYOUT_FRAMEACTIVITYPROTOCOL = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_normal_splash, LAYOUT_FRAMEACTIVITYNORMALSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_protocol, LAYOUT_FRAMEACTIVITYPROTOCOL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each dependency mapper resolves the layouts of one library, so bindings defined in those
    // libraries can be found through this mapper chain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.imagepicker.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new com.zhpan.bannerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an id from another library's layout is not in the lookup, yields 0, and the
    // method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAMEACTIVITYNORMALSPLASH: {
          // The tag ends in "_0", the single layout variant of each file, so a view inflated from
          // a different layout is rejected with an IllegalArgumentException instead of being bound
          // wrongly.
          if ("layout/frame_activity_normal_splash_0".equals(tag)) {
            return new FrameActivityNormalSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_normal_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEACTIVITYPROTOCOL: {
          if ("layout/frame_activity_protocol_0".equals(tag)) {
            return new FrameActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_protocol is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags return 0, the same "not found" value getDataBinder relies on.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Neither layout here has a multi-view root, so even a tag that passes the null check falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 is the "_all" entry; ids 1 to 3 name the variables of the view models bound in these
     * layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "normalSplashViewModel");
      sKeys.put(2, "permissionDeniedViewModel");
      sKeys.put(3, "protocolViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/frame_activity_normal_splash_0", R.layout.frame_activity_normal_splash);
      sKeys.put("layout/frame_activity_protocol_0", R.layout.frame_activity_protocol);
    }
  }
}

/*
 * Data-binding mapper for a module whose tables are nearly empty. getDataBinder never produces a
 * binding, getLayoutId returns 0 for every tag, and only BR id 0 has a name. collectDependencies
 * lists the base-adapters mapper as the only dependency.
 */
package ja.burhanrashid52.photoeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // viewTagIds is empty, so get returns its default of 0 and the tag check never throws.
        int tag = viewTagIds.get(layoutId);
        if(tag > 0) {
            Object objTag = view.getTag();
            if(objTag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null without reading any tag.
        if(views != null && views.length != 0) {
            int tag = viewTagIds.get(layoutId);
            if(tag > 0) {
                Object objTag = views[0].getTag();
                if(objTag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // layoutIds is empty, so every non-null tag also maps to 0.
            Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
            return tmpVal != null?tmpVal.intValue():0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 is mapped, to "_all"; any other id yields null.
        return BrIdMap.brNames.get(id);
    }

    private static class BrIdMap {
        static final SparseArray<String> brNames;

        BrIdMap() {
        }

        static {
            brNames = new SparseArray(1);
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap(0);

        LayoutIdMap() {
        }
    }
}

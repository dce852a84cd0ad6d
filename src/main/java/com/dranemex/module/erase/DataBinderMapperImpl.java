/*
 * Resolves this module's data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local constant from 1 to 21 through INTERNAL_LAYOUT_ID_LOOKUP,
 * switches on it, and builds the matching binding only if the root view's tag is exactly
 * "layout/<name>_0", throwing on a missing or wrong tag. getLayoutId goes from tag to resource id
 * through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. Unlisted layouts and tags give null or 0, and collectDependencies supplies other
 * libraries' mappers for the data binding library to try as well.
 */
package com.dranemex.module.erase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.databinding.ActivityEditorBindingImpl;
import com.dranemex.module.erase.databinding.ActivityGalleryBindingImpl;
import com.dranemex.module.erase.databinding.ActivityGalleryPreviewBindingImpl;
import com.dranemex.module.erase.databinding.ActivityPhotopreLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ActivityPuzzleEditLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ActivityPuzzleFinishBindingImpl;
import com.dranemex.module.erase.databinding.ActivityPuzzleNewEditBindingImpl;
import com.dranemex.module.erase.databinding.GalleryActionBarLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemGalleryLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemGalleryListLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemNewEditPuzzleBindingImpl;
import com.dranemex.module.erase.databinding.ItemPreviewLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemPreviewPickerBindingImpl;
import com.dranemex.module.erase.databinding.ItemPuzzleBindingImpl;
import com.dranemex.module.erase.databinding.ItemPuzzleCenterBindingImpl;
import com.dranemex.module.erase.databinding.ItemPuzzleGalleryLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemPuzzleGalleryListLayoutBindingImpl;
import com.dranemex.module.erase.databinding.ItemPuzzleTopBindingImpl;
import com.dranemex.module.erase.databinding.LongItemPuzzleCenterBindingImpl;
import com.dranemex.module.erase.databinding.PuzzleGalleryActivityBindingImpl;
import com.dranemex.module.erase.databinding.TwoBottomDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout here is known under three keys that must agree: its R.layout id, its local constant
 * and its tag string. Adding a layout means updating the lookup table, a switch case and
 * InnerLayoutIdLookup together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not a
   * layout of this module" in both getDataBinder methods.
   */
  private static final int LAYOUT_ACTIVITYEDITOR = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYGALLERYPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYPHOTOPRELAYOUT = 4;

  private static final int LAYOUT_ACTIVITYPUZZLEEDITLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYPUZZLEFINISH = 6;

  private static final int LAYOUT_ACTIVITYPUZZLENEWEDIT = 7;

  private static final int LAYOUT_GALLERYACTIONBARLAYOUT = 8;

  private static final int LAYOUT_ITEMGALLERYLAYOUT = 9;

  private static final int LAYOUT_ITEMGALLERYLISTLAYOUT = 10;

  private static final int LAYOUT_ITEMNEWEDITPUZZLE = 11;

  private static final int LAYOUT_ITEMPREVIEWLAYOUT = 12;

  private static final int LAYOUT_ITEMPREVIEWPICKER = 13;

  private static final int LAYOUT_ITEMPUZZLE = 14;

  private static final int LAYOUT_ITEMPUZZLECENTER = 15;

  private static final int LAYOUT_ITEMPUZZLEGALLERYLAYOUT = 16;

  private static final int LAYOUT_ITEMPUZZLEGALLERYLISTLAYOUT = 17;

  private static final int LAYOUT_ITEMPUZZLETOP = 18;

  private static final int LAYOUT_LONGITEMPUZZLECENTER = 19;

  private static final int LAYOUT_PUZZLEGALLERYACTIVITY = 20;

  /**
   * The highest local id, 21, matches the number of switch cases and the capacity given to the
   * lookup table below.
   */
  private static final int LAYOUT_TWOBOTTOMDIALOG = 21;

  /**
   * Keys are R.layout resource ids and values are the local constants above; resource ids are
   * large and not contiguous, so this table turns them into small values a switch can use.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Filled once when the class is initialised, before any lookup can run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_preview, LAYOUT_ACTIVITYGALLERYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photopre_layout, LAYOUT_ACTIVITYPHOTOPRELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_puzzle_edit_layout, LAYOUT_ACTIVITYPUZZLEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_puzzle_finish, LAYOUT_ACTIVITYPUZZLEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_puzzle_new_edit, LAYOUT_ACTIVITYPUZZLENEWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_action_bar_layout, LAYOUT_GALLERYACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_layout, LAYOUT_ITEMGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_list_layout, LAYOUT_ITEMGALLERYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_edit_puzzle, LAYOUT_ITEMNEWEDITPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_layout, LAYOUT_ITEMPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_picker, LAYOUT_ITEMPREVIEWPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle, LAYOUT_ITEMPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_center, LAYOUT_ITEMPUZZLECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_gallery_layout, LAYOUT_ITEMPUZZLEGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_gallery_list_layout, LAYOUT_ITEMPUZZLEGALLERYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_top, LAYOUT_ITEMPUZZLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.long_item_puzzle_center, LAYOUT_LONGITEMPUZZLECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_gallery_activity, LAYOUT_PUZZLEGALLERYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_bottom_dialog, LAYOUT_TWOBOTTOMDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.item_puzzle yields 14 and reaches the LAYOUT_ITEMPUZZLE case, while a
    // layout from another module yields 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Binding layouts carry a tag on their root such as "layout/item_puzzle_0"; without any tag
      // the view cannot be matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 21 local ids have a case, so any positive value either returns a binding or throws;
      // none of them reaches the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITOR: {
          // The resource id alone is not enough: the view's tag must also equal this exact string
          // before the binding is built.
          if ("layout/activity_editor_0".equals(tag)) {
            return new ActivityEditorBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag, so a mismatch shows which tag the view held
          // instead.
          throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERYPREVIEW: {
          if ("layout/activity_gallery_preview_0".equals(tag)) {
            return new ActivityGalleryPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPRELAYOUT: {
          if ("layout/activity_photopre_layout_0".equals(tag)) {
            return new ActivityPhotopreLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photopre_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUZZLEEDITLAYOUT: {
          if ("layout/activity_puzzle_edit_layout_0".equals(tag)) {
            return new ActivityPuzzleEditLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_puzzle_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUZZLEFINISH: {
          if ("layout/activity_puzzle_finish_0".equals(tag)) {
            return new ActivityPuzzleFinishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_puzzle_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUZZLENEWEDIT: {
          if ("layout/activity_puzzle_new_edit_0".equals(tag)) {
            return new ActivityPuzzleNewEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_puzzle_new_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYACTIONBARLAYOUT: {
          if ("layout/gallery_action_bar_layout_0".equals(tag)) {
            return new GalleryActionBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gallery_action_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYLAYOUT: {
          if ("layout/item_gallery_layout_0".equals(tag)) {
            return new ItemGalleryLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYLISTLAYOUT: {
          if ("layout/item_gallery_list_layout_0".equals(tag)) {
            return new ItemGalleryListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWEDITPUZZLE: {
          if ("layout/item_new_edit_puzzle_0".equals(tag)) {
            return new ItemNewEditPuzzleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_new_edit_puzzle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWLAYOUT: {
          if ("layout/item_preview_layout_0".equals(tag)) {
            return new ItemPreviewLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWPICKER: {
          if ("layout/item_preview_picker_0".equals(tag)) {
            return new ItemPreviewPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_picker is invalid. Received: " + tag);
        }
        // Example: a view inflated from item_puzzle carries "layout/item_puzzle_0" and gets an
        // ItemPuzzleBindingImpl; the same view passed with R.layout.item_puzzle_center reaches
        // case 15 instead and throws there.
        case  LAYOUT_ITEMPUZZLE: {
          if ("layout/item_puzzle_0".equals(tag)) {
            return new ItemPuzzleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUZZLECENTER: {
          if ("layout/item_puzzle_center_0".equals(tag)) {
            return new ItemPuzzleCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUZZLEGALLERYLAYOUT: {
          if ("layout/item_puzzle_gallery_layout_0".equals(tag)) {
            return new ItemPuzzleGalleryLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUZZLEGALLERYLISTLAYOUT: {
          if ("layout/item_puzzle_gallery_list_layout_0".equals(tag)) {
            return new ItemPuzzleGalleryListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_gallery_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUZZLETOP: {
          if ("layout/item_puzzle_top_0".equals(tag)) {
            return new ItemPuzzleTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGITEMPUZZLECENTER: {
          if ("layout/long_item_puzzle_center_0".equals(tag)) {
            return new LongItemPuzzleCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for long_item_puzzle_center is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEGALLERYACTIVITY: {
          if ("layout/puzzle_gallery_activity_0".equals(tag)) {
            return new PuzzleGalleryActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_gallery_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOBOTTOMDIALOG: {
          if ("layout/two_bottom_dialog_0".equals(tag)) {
            return new TwoBottomDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for two_bottom_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when localizedLayoutId is 0, meaning layoutId is absent from
    // INTERNAL_LAYOUT_ID_LOOKUP; null reports to the data binding library that this mapper does
    // not handle that layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_puzzle_0" yields R.layout.item_puzzle; an unknown string yields null
    // from the map, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any element is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the presence of a tag on the first view is checked; no case builds a binding from
    // several views, so every path here ends in null or the exception below.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, for example 13 or -1, while 1
    // returns "editViewModel".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 is the number of mappers added below; each call builds a new list with new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Each entry is another library's mapper, returned so that layouts and variable ids defined
    // there can be resolved as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyranor.design.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new com.xiaopo.flying.puzzle.DataBinderMapperImpl());
    result.add(new ja.burhanrashid52.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on the first access to sKeys, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The index is the binding variable id and the value its name; ids run from 0 to 12 without
     * gaps, so capacity 13 holds them all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0, "_all", is the data binding name for a change to all properties of an object rather
      // than one of the variables listed after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "editViewModel");
      sKeys.put(2, "galleryViewModel");
      sKeys.put(3, "item");
      sKeys.put(4, "pageIndex");
      sKeys.put(5, "photoViewModel");
      sKeys.put(6, "position");
      sKeys.put(7, "previewViewModel");
      sKeys.put(8, "puzzleEditModel");
      sKeys.put(9, "puzzleFinishViewModel");
      sKeys.put(10, "puzzleGalleryViewModel");
      sKeys.put(11, "selectedPosition");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table, built lazily on first use of sKeys in the same way
   * as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Every key must be identical to the tag literal in the matching getDataBinder case, or
     * getLayoutId and getDataBinder disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // The reverse of the table in the static block above: keyed by tag string, and yielding the
      // resource id itself rather than a local constant.
      sKeys.put("layout/activity_editor_0", com.dranemex.module.erase.R.layout.activity_editor);
      sKeys.put("layout/activity_gallery_0", com.dranemex.module.erase.R.layout.activity_gallery);
      sKeys.put("layout/activity_gallery_preview_0", com.dranemex.module.erase.R.layout.activity_gallery_preview);
      sKeys.put("layout/activity_photopre_layout_0", com.dranemex.module.erase.R.layout.activity_photopre_layout);
      sKeys.put("layout/activity_puzzle_edit_layout_0", com.dranemex.module.erase.R.layout.activity_puzzle_edit_layout);
      sKeys.put("layout/activity_puzzle_finish_0", com.dranemex.module.erase.R.layout.activity_puzzle_finish);
      sKeys.put("layout/activity_puzzle_new_edit_0", com.dranemex.module.erase.R.layout.activity_puzzle_new_edit);
      sKeys.put("layout/gallery_action_bar_layout_0", com.dranemex.module.erase.R.layout.gallery_action_bar_layout);
      sKeys.put("layout/item_gallery_layout_0", com.dranemex.module.erase.R.layout.item_gallery_layout);
      sKeys.put("layout/item_gallery_list_layout_0", com.dranemex.module.erase.R.layout.item_gallery_list_layout);
      sKeys.put("layout/item_new_edit_puzzle_0", com.dranemex.module.erase.R.layout.item_new_edit_puzzle);
      sKeys.put("layout/item_preview_layout_0", com.dranemex.module.erase.R.layout.item_preview_layout);
      sKeys.put("layout/item_preview_picker_0", com.dranemex.module.erase.R.layout.item_preview_picker);
      sKeys.put("layout/item_puzzle_0", com.dranemex.module.erase.R.layout.item_puzzle);
      sKeys.put("layout/item_puzzle_center_0", com.dranemex.module.erase.R.layout.item_puzzle_center);
      sKeys.put("layout/item_puzzle_gallery_layout_0", com.dranemex.module.erase.R.layout.item_puzzle_gallery_layout);
      sKeys.put("layout/item_puzzle_gallery_list_layout_0", com.dranemex.module.erase.R.layout.item_puzzle_gallery_list_layout);
      sKeys.put("layout/item_puzzle_top_0", com.dranemex.module.erase.R.layout.item_puzzle_top);
      sKeys.put("layout/long_item_puzzle_center_0", com.dranemex.module.erase.R.layout.long_item_puzzle_center);
      sKeys.put("layout/puzzle_gallery_activity_0", com.dranemex.module.erase.R.layout.puzzle_gallery_activity);
      sKeys.put("layout/two_bottom_dialog_0", com.dranemex.module.erase.R.layout.two_bottom_dialog);
    }
  }
}

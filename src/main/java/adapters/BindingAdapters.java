/*
 * Each adapter passes one layout attribute straight to the matching setter of the view, so the
 * erase editor's views follow the view model's values through data binding. The only adapter with
 * its own logic is lottieActivated, which starts or stops the animation.
 */
package adapters;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.photoeditor.DrawingTouchListener;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.ZoomLayout;

/**
 * Static binding adapters of the erase editor's layout: its listeners, the undo count, and the
 * states that follow the view model's processing flags.
 */
public class BindingAdapters {

    @BindingAdapter("bottomSheetListener")
    public static void setBottomSheetListener(BottomSheetGalleryLayout view, BottomSheetGalleryLayout.OnBottomSheetListener listener) {
        // The gallery bottom sheet reports its events to the bound listener.
        view.setOnBottomSheetListener(listener);
    }

    @BindingAdapter("drawingEnabled")
    public static void setDrawingEnabled(DrawingView view, boolean enabled) {
        view.setDrawingEnabled(enabled);
    }

    @BindingAdapter("drawingTouchListener")
    public static void setDrawingTouchListener(DrawingView view, DrawingTouchListener listener) {
        // The drawing touch listener is set as the view's brush change listener.
        view.setBrushViewChangeListener(listener);
    }

    @BindingAdapter("editBackListener")
    public static void setEditBackListener(EditBackView view, EditBackView.OnEditBackListener listener) {
        // The back view reports to the bound listener.
        view.setOnEditBackListener(listener);
    }

    /** Selected shows the VIP save in place of the plain one. */
    @BindingAdapter("editorBottomSelected")
    public static void setEditorBottomSelected(EditorBottom view, boolean selected) {
        view.setType(selected);
    }

    @BindingAdapter("editorBottomListener")
    public static void setEditorBottomListener(EditorBottom view, EditorBottom.OnEditorBottomListener listener) {
        // The bottom bar reports its actions to the bound listener.
        view.setOnEditorBottomListener(listener);
    }

    @BindingAdapter("editUndoListener")
    public static void setEditUndoListener(EditUndoView view, EditUndoView.OnEditUndoListener listener) {
        view.setOnEditUndoListener(listener);
    }

    @BindingAdapter("editUndoCount")
    public static void setEditUndoCount(EditUndoView view, int count) {
        // The bound undo count goes to setSize, so the view reflects how many steps can be undone.
        view.setSize(count);
    }

    @BindingAdapter("layoutSelected")
    public static void setLayoutSelected(View view, boolean selected) {
        // Works on any view, so a layout's selected state can follow a boolean flag.
        view.setSelected(selected);
    }

    @BindingAdapter("lottieActivated")
    public static void setLottieActivated(LottieAnimationView view, boolean activated) {
        // true plays the animation and false cancels it, so the animation runs exactly while the
        // bound flag is set.
        if (activated) {
            view.playAnimation();
        } else {
            view.cancelAnimation();
        }
    }

    @BindingAdapter("zoomListener")
    public static void setZoomListener(ZoomLayout view, ZoomLayout.ZoomLayoutScaleListener listener) {
        // Zoom scale changes are reported to the bound listener.
        view.setZoomLayoutScaleListener(listener);
    }
}

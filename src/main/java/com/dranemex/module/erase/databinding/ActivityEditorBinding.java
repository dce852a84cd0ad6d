/*
 * Abstract data-binding base for an editor screen that keeps one final reference to each view of
 * the layout and a bindable EditorViewModel. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding, then stores each view argument in its field once,
 * so these references never change for the life of the binding. A concrete subclass supplies the
 * views. The viewModel field is protected, so only subclasses or code in this package can reach
 * it.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.hotdl.gleffect.big.MagnifierLayout;
import com.dranemex.module.erase.neweditor.EditorViewModel;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.AutoTransitionImageView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.RepairRingView;
import com.dranemex.module.widget.ZoomLayout;

public abstract class ActivityEditorBinding extends ViewDataBinding {
   @NonNull
   public final AutoTransitionImageView autoTransitionImage;
   @NonNull
   public final BottomSheetGalleryLayout galleryLayout;
   @NonNull
   public final DotAlternatelyView dotAlternatelyView;
   @NonNull
   public final DrawingView drawingView;
   @NonNull
   public final EditBackView editBackView;
   @NonNull
   public final EditorBottom editorBottom;
   @NonNull
   public final EditUndoView editUndoView;
   @NonNull
   public final View anchorView;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final LottieAnimationView lottieView;
   @NonNull
   public final MagnifierLayout magnifierLayout;
   @NonNull
   public final RelativeLayout primaryLayout;
   @NonNull
   public final RepairRingView ringView;
   /**
    * Filled from the secondaryLayout constructor argument, not from a parameter of the same name.
    */
   @NonNull
   public final RelativeLayout editArea;
   @NonNull
   public final ZoomLayout zoomLayout;
   @Bindable
   protected EditorViewModel viewModel;

   /**
    * Arguments bind by position, and their order differs from the field order. primaryLayout and
    * secondaryLayout are both RelativeLayout, so passing them swapped still compiles but puts each
    * view in the other's field. bottomSheetGallery feeds galleryLayout and repairRingView feeds
    * ringView.
    */
   protected ActivityEditorBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieView,
           BottomSheetGalleryLayout bottomSheetGallery, DrawingView drawingView, EditBackView editBackView, EditorBottom editorBottom,
           EditUndoView editUndoView, AutoTransitionImageView autoTransitionImage, ImageView imageView, MagnifierLayout magnifierLayout,
           DotAlternatelyView dotAlternatelyView, RelativeLayout primaryLayout, RepairRingView repairRingView, RelativeLayout secondaryLayout,
           View anchorView, ZoomLayout zoomLayout) {
      super(bindingComponent, root, localFieldCount);
      this.lottieView = lottieView;
      this.galleryLayout = bottomSheetGallery;
      this.drawingView = drawingView;
      this.editBackView = editBackView;
      this.editorBottom = editorBottom;
      this.editUndoView = editUndoView;
      this.autoTransitionImage = autoTransitionImage;
      this.imageView = imageView;
      this.magnifierLayout = magnifierLayout;
      this.dotAlternatelyView = dotAlternatelyView;
      this.primaryLayout = primaryLayout;
      this.ringView = repairRingView;
      this.editArea = secondaryLayout;
      this.anchorView = anchorView;
      this.zoomLayout = zoomLayout;
   }
}

/*
 * Declares the views that callers can reach in the puzzle edit layout, along with the
 * PuzzleEditViewModel variable it binds. A concrete subclass passes in the views found in the
 * inflated layout through the constructor. Fifteen views are exposed, among them a PuzzleView, a
 * LongPuzzleView, a DotAlternatelyView, several container layouts and two text views.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.puzzle.edit.PuzzleEditViewModel;
import com.dranemex.module.widget.LongPuzzleView;
import com.dranemex.module.widget.PuzzleView;
import com.garmedex.armscomponent.commonres.widget.cornerview.DotAlternatelyView;

public abstract class ActivityPuzzleEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LongPuzzleView longPuzzleView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final DotAlternatelyView dotIndicator;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PuzzleView puzzleView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected PuzzleEditViewModel viewModel;

  /**
   * Stores each view exactly as passed. _localFieldCount goes to ViewDataBinding and sets how many
   * observable slots a subclass can register.
   */
  protected ActivityPuzzleEditLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, View dividerView, LinearLayout toolsLayout,
      RelativeLayout topLayout, View overlayView, LongPuzzleView longPuzzleView,
      RelativeLayout bottomLayout, DotAlternatelyView dotIndicator, View separatorView,
      LinearLayout optionsLayout, RelativeLayout contentLayout, PuzzleView puzzleView,
      RelativeLayout footerLayout, TextView titleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.dividerView = dividerView;
    this.toolsLayout = toolsLayout;
    this.topLayout = topLayout;
    this.overlayView = overlayView;
    this.longPuzzleView = longPuzzleView;
    this.bottomLayout = bottomLayout;
    this.dotIndicator = dotIndicator;
    this.separatorView = separatorView;
    this.optionsLayout = optionsLayout;
    this.contentLayout = contentLayout;
    this.puzzleView = puzzleView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.statusText = statusText;
  }
}

/*
 * Holds the five views of a bottom dialog layout (close image, title, two text actions and a
 * background view) as public final fields, filled once through the protected constructor by a
 * subclass.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoBottomDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView giveUpText;

  @NonNull
  public final TextView retouchText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View backgroundView;

  /**
   * A subclass passes the views it found in the layout. _localFieldCount goes straight to
   * ViewDataBinding and is the number of observable fields the subclass will register.
   */
  protected TwoBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, TextView giveUpText, TextView retouchText, TextView titleText,
      View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.giveUpText = giveUpText;
    this.retouchText = retouchText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }
}

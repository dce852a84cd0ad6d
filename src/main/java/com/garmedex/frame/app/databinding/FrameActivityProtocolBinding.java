/*
 * Abstract holder for the protocol screen's nine views and its ProtocolViewModel. A subclass
 * passes in the views already cast from the layout and implements setProtocolViewModel so that it
 * marks the binding dirty. The getter only reads the field, so it returns null until a view model
 * is set.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * Binding of frame_activity_protocol: the consent panel (title, agreement text with its links,
 * agree and disagree) and the second-chance panel (text, agree, exit).
 */
public abstract class FrameActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final TextView detainAgree;

  @NonNull
  public final TextView detainContent;

  @NonNull
  public final TextView detainExit;

  @NonNull
  public final LinearLayout detainLayout;

  @NonNull
  public final TextView protocolAgree;

  @NonNull
  public final TextView protocolContent;

  @NonNull
  public final TextView protocolDisagree;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView protocolTitle;

  @Bindable
  protected ProtocolViewModel mProtocolViewModel;

  protected FrameActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detainAgree, TextView detainContent, TextView detainExit, LinearLayout detainLayout,
      TextView protocolAgree, TextView protocolContent, TextView protocolDisagree,
      LinearLayout protocolLayout, TextView protocolTitle) {
    // _localFieldCount sizes the base class's slots for observed fields; the subclass passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.detainAgree = detainAgree;
    this.detainContent = detainContent;
    this.detainExit = detainExit;
    this.detainLayout = detainLayout;
    this.protocolAgree = protocolAgree;
    this.protocolContent = protocolContent;
    this.protocolDisagree = protocolDisagree;
    this.protocolLayout = protocolLayout;
    this.protocolTitle = protocolTitle;
  }

  public abstract void setProtocolViewModel(@Nullable ProtocolViewModel protocolViewModel);

  @Nullable
  public ProtocolViewModel getProtocolViewModel() {
    return mProtocolViewModel;
  }
}

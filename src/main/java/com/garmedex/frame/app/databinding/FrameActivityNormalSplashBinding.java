package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.basemvvmlibrary.BaseViewModel;

/**
 * Binding of frame_activity_normal_splash: the ad container and the splash content shown once an
 * ad is ready. The layout reads no member of its view model, so the variable is held by its base
 * type.
 */
public abstract class FrameActivityNormalSplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout splashContent;

  @Bindable
  protected BaseViewModel mNormalSplashViewModel;

  protected FrameActivityNormalSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, LinearLayout splashContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.splashContent = splashContent;
  }

  public abstract void setNormalSplashViewModel(@Nullable BaseViewModel normalSplashViewModel);

  @Nullable
  public BaseViewModel getNormalSplashViewModel() {
    return mNormalSplashViewModel;
  }
}

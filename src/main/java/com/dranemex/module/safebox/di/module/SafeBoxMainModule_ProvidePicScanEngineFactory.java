package com.dranemex.module.safebox.di.module;

import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import d.a.a_2;

import dagger.internal.b_2;
import dagger.internal.d_2;

/**
 * Builds a PicScanEngine from the view provider.
 */
public final class SafeBoxMainModule_ProvidePicScanEngineFactory implements b_2<PicScanEngine> {
  private final a_2<SafeBoxMainContract.View> viewProvider;

  public SafeBoxMainModule_ProvidePicScanEngineFactory(a_2<SafeBoxMainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public PicScanEngine get() {
    // Each call fetches the view and constructs a new engine; nothing is cached in this class.
    return providePicScanEngine(viewProvider.get());
  }

  public static SafeBoxMainModule_ProvidePicScanEngineFactory create(a_2<SafeBoxMainContract.View> viewProvider) {
    return new SafeBoxMainModule_ProvidePicScanEngineFactory(viewProvider);
  }

  /**
   * Static entry that forwards to the module method and hands the result, with the message text,
   * to d_2.c.
   */
  public static PicScanEngine providePicScanEngine(SafeBoxMainContract.View view) {
    return d_2.c(
        SafeBoxMainModule.providePicScanEngine(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

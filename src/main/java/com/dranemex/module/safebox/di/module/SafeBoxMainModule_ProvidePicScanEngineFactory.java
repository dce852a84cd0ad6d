/*
 * Supplies PicScanEngine instances. get pulls the view from its provider and routes it through the
 * static helper, which calls SafeBoxMainModule and rejects a null engine. No caching happens here;
 * the component wraps this factory in DoubleCheck.
 */
package com.dranemex.module.safebox.di.module;

import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafeBoxMainModule_ProvidePicScanEngineFactory implements Factory<PicScanEngine> {
  private final Provider<SafeBoxMainContract.View> viewProvider;

  public SafeBoxMainModule_ProvidePicScanEngineFactory(Provider<SafeBoxMainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public PicScanEngine get() {
    // Each call asks the view provider again and builds a fresh engine.
    return providePicScanEngine(viewProvider.get());
  }

  public static SafeBoxMainModule_ProvidePicScanEngineFactory create(Provider<SafeBoxMainContract.View> viewProvider) {
    return new SafeBoxMainModule_ProvidePicScanEngineFactory(viewProvider);
  }

  /**
   * Static entry that forwards to the module method and hands the result, with the message text,
   * to Preconditions.checkNotNull.
   */
  public static PicScanEngine providePicScanEngine(SafeBoxMainContract.View view) {
    return Preconditions.checkNotNull(
        SafeBoxMainModule.providePicScanEngine(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds SafeBoxMainPresenter objects for Dagger from three providers. The model and view go into
 * the constructor. The PicScanEngine is set afterwards through the members injector, so the
 * presenter's constructor never sees the engine. create only wraps the providers, and each get
 * call asks every provider again and returns a new presenter.
 */
package com.dranemex.module.safebox.mvp.presenter;

import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory for creating SafeBoxMainPresenter instances. For Dagger.
 */
public final class SafeBoxMainPresenter_Factory
        implements Factory<SafeBoxMainPresenter> {
    private final Provider<SafeBoxMainContract.Model> modelProvider;
    private final Provider<SafeBoxMainContract.View> viewProvider;
    private final Provider<PicScanEngine> mPicScanEngineProvider;

    public SafeBoxMainPresenter_Factory(
            Provider<SafeBoxMainContract.Model> modelProvider,
            Provider<SafeBoxMainContract.View> viewProvider,
            Provider<PicScanEngine> mPicScanEngineProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.mPicScanEngineProvider = mPicScanEngineProvider;
    }

    public static SafeBoxMainPresenter_Factory create(
            Provider<SafeBoxMainContract.Model> modelProvider,
            Provider<SafeBoxMainContract.View> viewProvider,
            Provider<PicScanEngine> mPicScanEngineProvider) {
        return new SafeBoxMainPresenter_Factory(modelProvider, viewProvider, mPicScanEngineProvider);
    }

    public static SafeBoxMainPresenter newInstance(
            SafeBoxMainContract.Model model, SafeBoxMainContract.View view) {
        return new SafeBoxMainPresenter(model, view);
    }

    @Override
    public SafeBoxMainPresenter get() {
        // Construction comes first and field injection second. newInstance on its own returns a
        // presenter whose mPicScanEngine is still unset, so a caller using it directly must inject
        // the engine itself.
        SafeBoxMainPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        SafeBoxMainPresenter_MembersInjector.injectMPicScanEngine(
                instance, mPicScanEngineProvider.get());
        return instance;
    }
}

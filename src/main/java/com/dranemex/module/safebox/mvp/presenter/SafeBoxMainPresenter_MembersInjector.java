/*
 * Sets the PicScanEngine field of an existing SafeBoxMainPresenter. injectMembers fetches one
 * engine from the provider per call and stores it through the static helper, which the presenter
 * factory also calls right after construction.
 */
package com.dranemex.module.safebox.mvp.presenter;

import dagger.MembersInjector;

import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link SafeBoxMainPresenter}.
 */
public final class SafeBoxMainPresenter_MembersInjector implements MembersInjector<SafeBoxMainPresenter> {
    private final Provider<PicScanEngine> mPicScanEngineProvider;

    public SafeBoxMainPresenter_MembersInjector(Provider<PicScanEngine> mPicScanEngineProvider) {
        this.mPicScanEngineProvider = mPicScanEngineProvider;
    }

    public static MembersInjector<SafeBoxMainPresenter> create(Provider<PicScanEngine> mPicScanEngineProvider) {
        return new SafeBoxMainPresenter_MembersInjector(mPicScanEngineProvider);
    }

    @Override
    public void injectMembers(SafeBoxMainPresenter instance) {
        injectMPicScanEngine(instance, mPicScanEngineProvider.get());
    }

    public static void injectMPicScanEngine(SafeBoxMainPresenter instance, PicScanEngine mPicScanEngine) {
        // Writes the field directly, so the field must be visible from this package; any earlier
        // value is replaced.
        instance.mPicScanEngine = mPicScanEngine;
    }
}

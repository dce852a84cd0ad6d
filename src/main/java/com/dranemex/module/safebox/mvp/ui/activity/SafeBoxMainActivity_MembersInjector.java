/*
 * Injects an existing SafeBoxMainActivity with its presenter and its PicScanEngine. The presenter
 * is written into mPresenter through the base activity's injector, then the engine is written
 * straight into the package-private field. This engine and the one the presenter factory injects
 * come from separate Provider.get calls, so they are one object only when the binding returns the
 * same instance.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dranemex.module.safebox.mvp.presenter.SafeBoxMainPresenter;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link SafeBoxMainActivity}.
 */
public final class SafeBoxMainActivity_MembersInjector implements MembersInjector<SafeBoxMainActivity> {
    private final Provider<SafeBoxMainPresenter> mPresenterProvider;
    private final Provider<PicScanEngine> mPicScanEngineProvider;

    public SafeBoxMainActivity_MembersInjector(Provider<SafeBoxMainPresenter> mPresenterProvider, Provider<PicScanEngine> mPicScanEngineProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mPicScanEngineProvider = mPicScanEngineProvider;
    }

    public static MembersInjector<SafeBoxMainActivity> create(Provider<SafeBoxMainPresenter> mPresenterProvider, Provider<PicScanEngine> mPicScanEngineProvider) {
        return new SafeBoxMainActivity_MembersInjector(mPresenterProvider, mPicScanEngineProvider);
    }

    @Override
    public void injectMembers(SafeBoxMainActivity instance) {
        // The presenter is set before the engine, and each call asks both providers again.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMPicScanEngine(instance, mPicScanEngineProvider.get());
    }

    public static void injectMPicScanEngine(SafeBoxMainActivity instance, PicScanEngine mPicScanEngine) {
        instance.mPicScanEngine = mPicScanEngine;
    }
}

/*
 * Dagger member-injection helper that writes the supplied PicScanEngine straight into the
 * presenter's package-private mPicScanEngine field, so it must stay in the presenter's package.
 */
package com.dranemex.module.quadazo.mvp.presenter;

import com.dranemex.module.quadazo.PicScanEngine;

import dagger.internal.InjectedFieldSignature;

public final class QuadaZoInjector {
    @InjectedFieldSignature("com.dranemex.module.quadazo.mvp.presenter.QuadaZoRefactorPresenter.mPicScanEngine")
    public static void injectPicScanEngine(QuadaZoRefactorPresenter instance, PicScanEngine engine) {
        instance.mPicScanEngine = engine;
    }
}

package com.dranemex.module.quadazo.mvp.ui;

import com.dranemex.module.quadazo.PicScanEngine;

/**
 * Sets the restore screen's scan engine, the one its presenter was given.
 */
public final class QuadaZoRefactorActivity_MembersInjector {
    private QuadaZoRefactorActivity_MembersInjector() {
    }

    public static void injectMAdapter(QuadaZoRefactorActivity instance, PicScanEngine engine) {
        instance.mPicScanEngine = engine;
    }
}

/*
 * Copies a ChangeIconAdapter and a RecyclerView layout manager into a FrameChangeIconActivity.
 * Each static method writes one field and replaces whatever that field held.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.internal.InjectedFieldSignature;

public final class FrameChangeIconActivityInjector {

    /**
     * Dagger members injection reads this annotation to know which activity field the method
     * fills.
     */
    @InjectedFieldSignature("com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity.mAdapter")
    public static void injectAdapter(FrameChangeIconActivity instance, ChangeIconAdapter mAdapter) {
        instance.adapter = mAdapter;
    }

    @InjectedFieldSignature("com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity.mLayoutManager")
    public static void injectLayoutManager(FrameChangeIconActivity instance, RecyclerView.LayoutManager mLayoutManager) {
        instance.layoutManager = mLayoutManager;
    }
}

/*
 * Supplies the Dagger field injection for AllaNorFragment by writing the given AllaNorRcvAdapter
 * straight into the fragment's package-visible adapter field.
 */
package com.dranemex.module.allanor.mvp.ui.fragment;

import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;

import dagger.internal.InjectedFieldSignature;

public final class AllaNorAdapterInjector {
    @InjectedFieldSignature("com.dranemex.module.allanor.mvp.ui.fragment.AllaNorFragment.mAdapter")
    public static void injectAdapter(AllaNorFragment instance, AllaNorRcvAdapter adapter) {
        instance.adapter = adapter;
    }
}

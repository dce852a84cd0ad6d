/*
 * Lazy-loading fragment registered under an ARouter path that shows the main layout. Its only
 * behaviour is styling the status bar on each resume. Dependency setup, initial data and lazy
 * loading are all empty, so nothing is fetched when the fragment is created or becomes visible.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/frame/TestFragment")
public class TestFragment extends BaseLazyLoadFragment {

    @Override
    public void onResume() {
        // Styles the host activity's status bar with the dark primary colour and dark font before
        // calling super.onResume. It passes getActivity() to ImmersionBar rather than the fragment
        // itself.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_activity_main, container, false);
        return view;
    }

    /**
     * Empty, so becoming visible loads nothing.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}

/*
 * Minimal fragment on the MVP base class that only inflates the splash layout and returns it. It
 * builds no component and loads no data, so nothing beyond the layout runs, and the presenter type
 * parameter is left raw.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.garmedex.frame.app.R;

import com.jess.arms.di.component.AppComponent;

public class Test3Fragment extends BaseFragment {

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_activity_splash, container, false);
        return view;
    }

    /**
     * Empty, so no component is built and nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}

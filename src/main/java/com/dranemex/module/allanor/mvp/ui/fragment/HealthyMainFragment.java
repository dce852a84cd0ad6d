/*
 * Shows the healthy main screen as a routable fragment whose presenter is wired by Dagger.
 * setupFragmentComponent builds and injects the component, initView inflates the layout and
 * initData hands the fragment to RouterManager.
 */
package com.dranemex.module.allanor.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.mvp.presenter.HealthyMainFragmentPresenter;

import com.jess.arms.di.component.AppComponent;
import app.allanor.mvp.contract.HealthyMainView;
import app.allanor.di.DaggerHealthyMainComponent;
import router.RouterManager;

/**
 * Registers the fragment with ARouter under this path, so it can be found by path, not by class.
 */
@Route(path = "/healthy/HealthyMainFragment")
public class HealthyMainFragment extends BaseFragment<HealthyMainFragmentPresenter> implements View.OnClickListener, HealthyMainView {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The app-wide component and this fragment, bound as the view, build the component that
        // injects into this fragment.
        DaggerHealthyMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view;
        // attaching it here too would add it twice.
        return inflater.inflate(R.layout.healthy_main_fragment, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Passes this fragment to RouterManager's shared instance for injection.
        RouterManager.getInstance().inject(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Hosts a SettingFragment created with newInstance(true) as the only content of a container
 * layout; the screen is reached through the ARouter path "/frame/FrameSettingActivity". onResume
 * restyles the status bar each time the screen is shown.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/frame/FrameSettingActivity")
public class FrameSettingActivity extends BaseActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_container_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The fragment goes into R.id.fragmentContainer, which must exist in
        // frame_container_activity. commit() schedules the add rather than running it immediately.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        SettingFragment fragment = SettingFragment.newInstance(true);

        transaction.add(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    public void onResume() {
        // The status bar styling is applied before super.onResume, whereas the permissions screen
        // calls super first.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.garmedex.frame.app.R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}

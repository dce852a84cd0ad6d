/*
 * Hosts the photo-clearer screen, which is reached through its router path: it inflates a
 * container layout, adds a PhotoClearerFragment created with a true argument into it, and styles
 * the status bar on each resume.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;

@Route(path = "/frame/PhotoClearerActivity")
public class FramePhotoClearerActivity extends BaseActivity {

    /**
     * Left empty, so no dependency-injection setup runs for this activity.
     */
    @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {}

    @Override public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_container_activity;
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The container id must exist in the layout returned by initView, or the fragment has
        // nowhere to attach.
        transaction.add(R.id.fragmentContainer, PhotoClearerFragment.newInstance(true));
        transaction.commit();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only at creation, so the status-bar color and dark font are
        // set again each time the activity returns to the foreground.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }
}

/*
 * Logs each lifecycle stage of every fragment that a FragmentManager reports, and adds two
 * behaviours. Every fragment is marked as retained as soon as it is created, and resume and pause
 * events are forwarded to UMengAgent so statistics follow the fragment as well as its activity.
 * GlobalConfiguration registers one instance through injectFragmentLifecycle.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.open.umeng.push.UMengAgent;

import app.log.Logger2;

/**
 * ================================================
 * Fragment的生命周期
 *
 * ================================================
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // Each log line is the fragment's toString followed by the stage name, so all stages of
        // one fragment can be found by filtering on its identity.
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentCreated");
        //setRetainInstance 代表此fragment所绑定的Activity发生重建时，此fragment不会被销毁
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentResumed");
        //友盟统计
        UMengAgent.onResume(f.getContext());
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Logger2.log(f.toString() + " FragmentLifecycle- onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Logger2.log(f.toString() + " FragmentLifecycle- onFragmentAttached");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentPaused");
        //友盟统计
        UMengAgent.onPause(f.getContext());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Logger2.log(f.toString() + "FragmentLifecycle - onFragmentViewDestroyed");
    }

}

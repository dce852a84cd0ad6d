/*
 * Observes every lifecycle event of fragments in a FragmentManager it is registered with and
 * writes one info log line per event through Logger2. Each message is the fragment's toString
 * followed directly by "Vip - " and the callback name, with no separator, so a line reads like
 * "HomeFragment{…}Vip - onFragmentResumed". The callbacks keep no state and change nothing, so the
 * order of the log lines simply mirrors the order in which FragmentManager dispatches the events.
 */
package com.dranemex.module.vip.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.log.Logger2;

/**
 * FragmentLifecycleCallbacks 实现类, 用来观察 {@link Fragment} 的生命周期并打印日志
 * 在 {@link GlobalConfiguration} 中注册
 */
public class VipFragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {


    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {


        Logger2.info(f.toString() + "Vip - onFragmentActivityCreated");
    }

    /**
     * On the way up, FragmentManager reports attached, created, view created, started and resumed
     * in that order, so these lines appear in that sequence for one fragment.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Logger2.info(f.toString() + "Vip - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {


        Logger2.info(f.toString() + "Vip - onFragmentCreated");
    }

    /**
     * On teardown the order reverses: paused, stopped, view destroyed, destroyed and then
     * detached.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentDestroyed");

    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentDetached");

    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentPaused");

    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {


        Logger2.info(f.toString() + "Vip - onFragmentResumed");
    }

    /**
     * Logged only when the host saves state, which can happen between stop and destroy or during
     * configuration changes.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {


        Logger2.info(f.toString() + "Vip - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Logger2.info(f.toString() + "Vip - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Logger2.info(f.toString() + "Vip - onFragmentViewDestroyed");
    }

}

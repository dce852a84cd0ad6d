/*
 * Shows a layout for two seconds, then routes to "/frame/FrameHomeActivity" through
 * Utils.navigation and closes itself. initData starts an RxJava timer whose value is delivered on
 * the main thread, and onDestroy disposes it so that leaving early cancels the pending navigation.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/frame/SplashActivity")
public class SplashActivity extends BaseActivity {

    /**
     * Set in initData and disposed in onDestroy. It stays null if the activity is destroyed before
     * initData runs.
     */
    private Disposable mTimerDisposable;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Observable.timer emits a single value after two seconds on RxJava's computation
        // scheduler; observeOn moves the callback to the main thread, where starting an activity
        // and finishing must run.
        mTimerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Utils.navigation(SplashActivity.this, "/frame/FrameHomeActivity");
                        finish();
                    }
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the timer from navigating after the activity is
        // gone, for example when the user backs out within the two seconds.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }
}

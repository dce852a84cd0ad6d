/*
 * Runs messages on the main thread and passes each one to a HandlerCallback, but only while the
 * activity is still reachable and not finishing. The activity is held weakly, so pending messages
 * do not keep it alive.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its activity weakly and drops messages once the activity is
 * gone or finishing.
 */
public class WeakHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    private final HandlerCallback callback;

    public WeakHandler(Activity activity) {
        // The callback is null here, so handleMessage returns before handling anything posted to
        // this instance.
        this(activity, null);
    }

    public WeakHandler(Activity activity, HandlerCallback callback) {
        // The main looper is bound whatever thread constructs this, so the callback always runs on
        // the UI thread.
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        // A collected or finishing activity, or an absent callback, drops the message silently.
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        callback.doHandlerMsg(msg);
    }
}

/*
 * Implements every ActivityLifecycleCallbacks method only to write an info log line through
 * Logger2. None of them changes state or touches the activity or its bundles. The line is the
 * activity's toString() followed directly by the event text, with no space between them.
 */
package appinit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.log.Logger2;

/**
 * ActivityLifecycleCallbacks of the vip module: logs each activity lifecycle event, as
 * VipFragmentLifecycleCallbacksImpl does for fragments. Registered in the vip GlobalConfiguration.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Goes through Logger2's untagged info(), so these lines have no explicit tag.
        Logger2.info(activity + "Vip - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.info(activity + "Vip - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.info(activity + "Vip - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.info(activity + "Vip - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.info(activity + "Vip - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only logs; nothing is written into outState.
        Logger2.info(activity + "Vip - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.info(activity + "Vip - onActivityDestroyed");
    }
}

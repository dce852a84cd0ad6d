/*
 * Activity lifecycle callbacks that log each transition, report page start and end plus resume and
 * pause to UMengAgent, and wire up a shared toolbar. On start, an activity with a view named
 * public_toolbar gets it as its action bar with the title hidden. A view named public_toolbar_back
 * is made to act as the back button. An isInitToolbar intent extra marks an activity as set up, so
 * later starts skip this work, and the extra is removed when the activity is destroyed.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.open.umeng.push.UMengAgent;

import app.log.Logger2;
import com.jess.arms.utils.ArmsUtils;

public class ToolbarLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.log(activity + " - onActivityDestroyed");
        // Drops the marker set in onActivityStarted, so the intent no longer reports the toolbar
        // as initialized.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.log(activity + " - onActivityPaused");
        // The page name is the activity's simple class name, the same one passed to onPageStart on
        // resume, so each start pairs with an end.
        UMengAgent.onPageEnd(activity.getClass().getSimpleName());
        UMengAgent.onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger2.log(activity + " - onActivityResumed");
        UMengAgent.onPageStart(activity.getClass().getSimpleName());
        UMengAgent.onResume(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger2.log(activity + " - onActivityStarted");
        // onStart runs on every return to the foreground, and this extra limits setup to the first
        // start. Because it is set before the lookups, setup is not retried if anything below
        // fails.
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            activity.getIntent().putExtra("isInitToolbar", true);
            if (ArmsUtils.findViewByName(activity.getApplicationContext(), activity, "public_toolbar") != null) {
                // AppCompat activities need an androidx Toolbar for the support action bar, while
                // others use the platform Toolbar, so the view's class must match the activity
                // type or the cast fails.
                if (activity instanceof AppCompatActivity) {
                    ((AppCompatActivity) activity).setSupportActionBar((Toolbar) ArmsUtils.findViewByName(activity.getApplicationContext(), activity, "public_toolbar"));
                    ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else {
                    activity.setActionBar(((android.widget.Toolbar) ArmsUtils.findViewByName(activity.getApplicationContext(), activity, "public_toolbar")));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            if (ArmsUtils.findViewByName(activity.getApplicationContext(), activity, "public_toolbar_back") != null) {
                // The back view calls onBackPressed, so it takes the same path as the system back
                // key, including any override in the activity.
                ArmsUtils.findViewByName(activity.getApplicationContext(), activity, "public_toolbar_back").setOnClickListener(v -> finishOnBack(activity, v));
            }
        }
    }

    private static void finishOnBack(Activity activity, View v) {
        activity.onBackPressed();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.log(activity + " Base- onActivityCreated");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger2.log(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.log(activity + " - onActivityStopped");
    }
}

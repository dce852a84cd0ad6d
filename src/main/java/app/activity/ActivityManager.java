/*
 * Keeps a process-wide registry of Activity instances in a static stack that is created on the
 * first addActivity call. getActivity scans it for an entry of a given class, and removeActivity
 * drops one. finishActivity only asks the activity to finish and leaves the stack untouched, so
 * callers still need removeActivity to take it out of the registry.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
    private static ActivityManager instance;
    private static Stack<Activity> activityStack;

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public Activity getActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // equals on the runtime class means a subclass of cls does not match. Iteration
                // runs from the bottom of the stack, so the earliest added match is returned.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    private ActivityManager() {
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 从堆栈里移除一个Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }
}

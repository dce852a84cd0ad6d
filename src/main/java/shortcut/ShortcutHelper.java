package shortcut;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a launcher-icon change once the app leaves the foreground: switching the activity alias
 * while a screen of the app is showing would close it. Each registered callback is told to apply
 * its change and then to unregister.
 */
public final class ShortcutHelper implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void applyIconChange();

        void unregisterShortcutCallback();
    }

    private static ShortcutHelper instance;

    private final Application application;
    private final List<Callback> callbacks = new ArrayList<>();
    private int startedActivities;

    private ShortcutHelper(Application application) {
        this.application = application;
    }

    private boolean hostStarted;

    public static synchronized ShortcutHelper with(Activity activity) {
        if (instance == null || instance.application != activity.getApplication()) {
            instance = new ShortcutHelper(activity.getApplication());
        }
        instance.hostStarted = activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        return instance;
    }

    public void addCallback(Callback callback) {
        if (callbacks.isEmpty()) {
            // The screen adding the callback counts as started if it already is; otherwise its
            // own start is counted below.
            startedActivities = hostStarted ? 1 : 0;
            application.registerActivityLifecycleCallbacks(this);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities <= 0) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.applyIconChange();
                callback.unregisterShortcutCallback();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

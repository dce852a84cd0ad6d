package task;

import android.content.Context;

import java.util.List;

/**
 * One step of the app's startup, run by startup.StartupManager in the order TaskSorter gives:
 * tasks that others depend on (or that are awaited) first, then the rest in the order added.
 */
public abstract class StartupTask {

    public abstract void run(Context context);

    /**
     * The tasks that must run before this one; null or empty means none.
     */
    public List<Class<? extends StartupTask>> getDependencies() {
        return null;
    }

    public boolean isAwaitTask() {
        return false;
    }

    /**
     * An ignored task stays in the sorted list but is not run.
     */
    public boolean isIgnored() {
        return false;
    }
}

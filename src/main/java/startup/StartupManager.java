package startup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import task.StartupTask;

/**
 * Collects startup tasks and runs them on the calling thread, in the order TaskSorter gives.
 * init must be called once before getInstance.
 */
public class StartupManager {
    private static StartupManager instance;

    private final Context context;
    private final List<StartupTask> tasks = new ArrayList<>();

    private StartupManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new StartupManager(context.getApplicationContext());
        }
    }

    public static synchronized StartupManager getInstance() {
        return instance;
    }

    public StartupManager add(StartupTask task) {
        tasks.add(task);
        return this;
    }

    /**
     * Runs the added tasks and empties the list, so a later start runs only what is added after.
     */
    public synchronized void start() {
        List<Class<? extends StartupTask>> classes = new ArrayList<>();
        for (StartupTask task : tasks) {
            classes.add(task.getClass());
        }
        List<StartupTask> sorted = TaskSorter.sort(new ArrayList<>(tasks), classes);
        tasks.clear();
        for (StartupTask task : sorted) {
            if (!task.isIgnored()) {
                task.run(context);
            }
        }
    }
}

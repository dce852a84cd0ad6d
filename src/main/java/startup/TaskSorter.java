/*
 * Orders startup tasks so that each task runs after the tasks it depends on. sort turns every
 * dependency into a graph edge from the dependency's index to the dependent's index and marks
 * every depended-on index. It then has TopologicalSorter produce an index order, and orderTasks
 * splits that order into groups. The static tasks list is reused as scratch space by orderTasks;
 * sort is synchronized so calls do not interleave on it.
 */
package startup;

import task.StartupTask;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *     desc   : 任务排序器，对任务按照依赖关系进行拓扑排序
 */
public class TaskSorter {
    /**
     * Shared across calls: it is cleared before each result is built.
     */
    private static final List<StartupTask> tasks = new ArrayList<>();

    /**
     * Returns the position of cls in clsList if present, otherwise the first task in tasks whose
     * class has the same simple name, otherwise -1. sort uses the result as an index into
     * originTasks, so clsList must share that list's order.
     */
    private static int indexOfTask(List<StartupTask> tasks, List<Class<? extends StartupTask>> clsList, Class<?> cls) {
        int index = clsList.indexOf(cls);
        if (index >= 0) {
            return index;
        }

        final int size = tasks.size();
        for (int i = 0; i < size; i++) {
            // Simple names ignore packages, so same-named classes from different packages match
            // the first one found.
            if (cls.getSimpleName().equals(
                    tasks.get(i).getClass().getSimpleName())) {
                return i;
            }
        }

        return index;
    }

    @NonNull
    private static List<StartupTask> orderTasks(List<StartupTask> tasks,
                                                Set<Integer> indegreeTasks, List<Integer> sortResult) {
        List<StartupTask> result = new ArrayList<>(tasks.size());
        List<StartupTask> indegreeTaskLists = new ArrayList<>();
        List<StartupTask> noDependenciesAsyncTasks = new ArrayList<>();
        List<StartupTask> asyncAwaitTasks = new ArrayList<>();
        //TODO 注意这里是 tasks 和 sortResult
        for (Integer index : sortResult) {
            // A depended-on task goes to this first group even if it is also an await task.
            if (indegreeTasks.contains(index)) {
                indegreeTaskLists.add(tasks.get(index));
            } else {
                //TODO 注意这里是 tasks 和 index
                StartupTask task = tasks.get(index);
                if (task.isAwaitTask()) {
                    asyncAwaitTasks.add(task);
                } else {
                    noDependenciesAsyncTasks.add(task);
                }
            }
        }
        // 被依赖的需要提前执行
        TaskSorter.tasks.clear();
        TaskSorter.tasks.addAll(indegreeTaskLists);
        TaskSorter.tasks.addAll(asyncAwaitTasks);

        // Final order is depended-on tasks, then await tasks, then the rest. Example: tasks
        // [A,B,C], B depends on A, C awaits; sortResult is [0,2,1], giving [A,C,B].
        result.addAll(TaskSorter.tasks);
        result.addAll(noDependenciesAsyncTasks);

        return result;
    }

    /**
     * sort
     */
    public static synchronized List<StartupTask> sort(List<StartupTask> originTasks, List<Class<? extends StartupTask>> clsLaunchTasks) {
        System.currentTimeMillis();
        Set<Integer> indegreeTasks = new ArraySet<>();
        int totalNodeCount = originTasks.size();
        // One graph node per task, numbered by its position in originTasks.
        TopologicalSorter sorter = new TopologicalSorter(totalNodeCount);
        StartupTask task;
        for (int ii = 0; ii < originTasks.size(); ii++) {
            task = originTasks.get(ii);
            // 任务是否被忽略了
            if (task.isIgnored()) {
                continue;
            }
            // 任务没有依赖其他任务
            if (task.getDependencies() == null || task.getDependencies().size() == 0) {
                continue;
            }
            // 依赖其他任务
            for (Class<?> aClass : task.getDependencies()) {
                int indexOfTask = indexOfTask(originTasks, clsLaunchTasks, aClass);
                // 被依赖的不存在？直接报错
                if (indexOfTask < 0) {
                    // A missing dependency is reported and skipped, and the task is ordered as if
                    // it did not have it.
                    SafeThrowException.send(task.getClass().getSimpleName() + " depends on " + aClass.getSimpleName() + " can not be found in task list ");
                    continue;
                }
                // 标记一下被依赖的任务是必须被立即执行的
                indegreeTasks.add(indexOfTask);
                // 添加到图中
                sorter.addEdge(indexOfTask, ii);
            }
        }

        // On a cycle the sorter reports it and returns a partial order, so tasks on or after the
        // cycle are absent from the result.
        List<Integer> sortResult = sorter.sortNodes();
        List<StartupTask> startupTaskLists = orderTasks(originTasks, indegreeTasks, sortResult);

        verifyTasks(startupTaskLists);

        return startupTaskLists;
    }

    private static void verifyTasks(List<StartupTask> tasks) {
    }
}

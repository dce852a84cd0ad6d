package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's pool for background work (scans, filters, file copies).
 */
public final class ThreadPool {
    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static void executeNormalTask(Runnable task) {
        NORMAL.execute(task);
    }
}

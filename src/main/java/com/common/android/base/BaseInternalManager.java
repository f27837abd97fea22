/*
 * Provides one process-wide single-thread executor, created with the class, so every task
 * submitted through getThreadPool runs in submission order, one at a time, on one background
 * thread.
 */
package com.common.android.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide holder of the thread that runs the adapters' load tasks off the main thread, one
 * after another.
 */
public class BaseInternalManager {
    private static final BaseInternalManager sInstance = new BaseInternalManager();
    private final ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    public static BaseInternalManager getInstance() {
        return sInstance;
    }

    public ExecutorService getThreadPool() {
        return mThreadPool;
    }
}

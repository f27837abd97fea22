/*
 * Starts activity tracking as soon as the process creates the application, before any activity
 * exists, and offers a static helper that always queues a runnable on the main looper instead of
 * running it inline.
 */
package com.common.android.base.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.common.android.utils.CustomActivityManager;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CustomActivityManager.getInstance().init(this);
    }

    /** Posts the runnable to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

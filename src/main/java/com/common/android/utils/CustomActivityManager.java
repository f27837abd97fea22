/*
 * Tracks the application and its live activities once init registers this singleton for lifecycle
 * callbacks. The list's last element is the top: creation and resume move an activity to the end,
 * destruction removes it, and other events change nothing, so a paused or stopped activity stays
 * listed.
 */
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application and its live activities; the top one is the one most recently created or
 * resumed.
 */
public class CustomActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final CustomActivityManager sInstance = new CustomActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    public static CustomActivityManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        // Until init runs, getApplicationContext returns null and no activity is tracked.
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public Activity getTopActivity() {
        // Null when nothing is tracked, for example before the first activity is created or after
        // the last is destroyed.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity listed once: resuming A over B turns [A, B] into [B,
        // A].
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

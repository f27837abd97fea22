/*
 * Serves both as a runnable test that boots MainActivity, drains its ad work, prints the view tree
 * with sizes and destroys it, and as the draining helper other tests call.
 */
package com.zenbevio.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.base.BaseInternalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game in Robolectric and prints its log and its layout: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    /** Lets the adapters' thread and the main looper finish all their work, delayed work last. */
    public static void finishWork() throws Exception {
        // Three rounds let work pass between the two threads a few times: an empty task's get
        // returns only after every task queued before it, then idle runs the main looper's due
        // tasks.
        for (int i = 0; i < 3; i++) {
            BaseInternalManager.getInstance().getThreadPool().submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the clock to run delayed main-thread tasks too, such as a video cache callback.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void start() throws Exception {
        // Sends logs to standard output so the run prints them.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        finishWork();
        print(controller.get().findViewById(android.R.id.content), "");
        // Runs onDestroy, releasing both adapters.
        controller.destroy();
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

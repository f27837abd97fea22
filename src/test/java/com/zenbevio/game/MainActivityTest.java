/*
 * Starts MainActivity under Robolectric, drains all ad work, then checks that its layout holds
 * exactly one view, the banner container with one rendered ad, and that the interstitial opened
 * exactly once.
 */
package com.zenbevio.game;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheBannerInItsLayoutAndTheInterstitialOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartGame.finishWork();
        // The content frame's first child is the FrameLayout the activity set as its content.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, layout.getChildCount());
        assertEquals(1, ((ViewGroup) layout.getChildAt(0)).getChildCount());
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(log -> log.msg.equals("interstitial opened")).count());
    }
}

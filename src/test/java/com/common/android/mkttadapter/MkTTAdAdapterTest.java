/*
 * Robolectric tests of the network adapter and its SDK holder. Callback events are recorded as
 * short strings in arrival order, and every test first resets the holder's static init flag and
 * builds a fresh activity. The adapter's work runs on the shared executor and its results on the
 * main looper, so tests drain both with StartGame.finishWork before asserting, or drain them
 * partly to catch an in-between state.
 */
package com.common.android.mkttadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.common.android.base.BaseInternalManager;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdAdapterCallback;
import com.zenbevio.game.StartGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MkTTAdAdapterTest {
    private final List<String> mEvents = new ArrayList<>();
    private final MkAdAdapterCallback mCallback = new MkAdAdapterCallback() {
        @Override
        public void onAdapterAdBeforeToLoad() {
            mEvents.add("before");
        }

        @Override
        public void onAdapterAdLoaded() {
            mEvents.add("loaded");
        }

        @Override
        public void onAdapterAdFailedToLoad(String error) {
            mEvents.add("failed");
        }

        @Override
        public void onAdapterAdClicked() {
            mEvents.add("clicked");
        }

        @Override
        public void onAdapterAdOpened() {
            mEvents.add("opened");
        }

        @Override
        public void onAdapterAdClosed() {
            mEvents.add("closed");
        }
    };
    private Activity mActivity;

    /** The holder keeps its state for the process: each test starts it uninitialised. */
    @Before
    public void setUp() throws Exception {
        Field init = TTAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        // The field is private and static, so reflection clears it; null is the receiver for a
        // static field.
        init.setBoolean(null, false);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MkTTAdAdapter initAdapter(String appId, String adUnitId) throws Exception {
        MkTTAdAdapter adapter = new MkTTAdAdapter();
        adapter.init(new AdUnitConfig(appId, adUnitId), mCallback);
        // Lets the SDK init callback run, so the returned adapter is already initialised.
        StartGame.finishWork();
        return adapter;
    }

    @Test
    public void sdkInitFailsOnEmptyAppIdAndSucceedsOnGoodOne() throws Exception {
        TTAdSdk.InitCallback callback = new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                mEvents.add("success");
            }

            @Override
            public void fail(int code, String msg) {
                mEvents.add("fail " + code);
            }
        };
        TTAdManagerHolder.init(mActivity, "", callback);
        // An empty app id fails at once, before any work is drained, with code -1.
        assertEquals(List.of("fail -1"), mEvents);
        assertFalse(TTAdManagerHolder.isInit());
        assertThrows(RuntimeException.class, TTAdManagerHolder::get);

        // A non-empty id succeeds only once the main looper runs the posted success callback.
        TTAdManagerHolder.init(mActivity, "5000001", callback);
        StartGame.finishWork();
        assertEquals(List.of("fail -1", "success"), mEvents);
        assertNotNull(TTAdManagerHolder.get());
    }

    @Test
    public void adapterInitTakesRemoteAppIdElseManifestOne() throws Exception {
        assertTrue(initAdapter("5000002", "1").isSdkInitialized());
        // Clears the init flag again so the second adapter goes through SDK initialisation afresh.
        setUp();
        assertTrue(initAdapter("", "1").isSdkInitialized());
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("MkTTAdAdapter").forEach(log -> logs.add(log.msg));
        assertTrue(logs.contains("App id value is got from remote:5000002"));
        // An empty remote id makes the adapter fall back to the value in the manifest meta-data.
        assertTrue(logs.contains("App id value is got from local setting:5123456"));
    }

    @Test
    public void bannerLoadsReplacesClicksIsDislikedAndDestroyed() throws Exception {
        MkTTAdAdapter adapter = initAdapter(null, "banner");
        adapter.requestBannerAd();
        StartGame.finishWork();
        // A null app id still initialises; the adapter's view is a FrameLayout holding the
        // rendered ad as its single child.
        FrameLayout container = (FrameLayout) adapter.getAdView();
        View first = container.getChildAt(0);
        assertEquals(1, container.getChildCount());

        adapter.requestBannerAd();
        StartGame.finishWork();
        assertEquals(1, container.getChildCount());
        // A second load swaps the child instead of adding one, and the container stays the same
        // object.
        assertNotSame(first, container.getChildAt(0));

        container.getChildAt(0).performClick();
        // Each request reports before then loaded, and a click on the ad reaches the callback.
        assertEquals(List.of("before", "loaded", "before", "loaded", "clicked"), mEvents);

        FrameLayout layout = new FrameLayout(mActivity);
        layout.addView(container);
        container.getChildAt(0).performLongClick();
        // A long click selects a dislike reason, which detaches the container from its parent; it
        // was put in this layout so there is a parent to observe.
        assertEquals(0, layout.getChildCount());

        adapter.onDestroy();
        // destroy removes the rendered ad, leaving the container empty.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerWithEmptyUnitIdFailsToLoad() throws Exception {
        initAdapter(null, "").requestBannerAd();
        StartGame.finishWork();
        // An empty unit id reports failed right after before, with no loaded.
        assertEquals(List.of("before", "failed"), mEvents);
    }

    @Test
    public void interstitialShowsOnceOnlyAfterTheVideoIsCached() throws Exception {
        MkTTAdAdapter adapter = initAdapter(null, "video");
        adapter.requestInterstitialAd();
        BaseInternalManager.getInstance().getThreadPool().submit(() -> { }).get();
        // Drains the adapter thread but runs only the main looper's due tasks, so the delayed
        // cache callback has not run yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Before the video is cached, show returns false.
        assertFalse(adapter.showInterstitialAd());

        // finishWork also runs delayed tasks, so the cache callback now arrives.
        StartGame.finishWork();
        assertTrue(adapter.showInterstitialAd());
        StartGame.finishWork();
        assertEquals(List.of("before", "loaded", "opened", "closed"), mEvents);
        // The same ad does not show a second time.
        assertFalse(adapter.showInterstitialAd());
    }

    @Test
    public void requestsMadeBeforeInitCompletesAreReplayed() throws Exception {
        MkTTAdAdapter adapter = new MkTTAdAdapter();
        adapter.init(new AdUnitConfig(null, "unit"), mCallback);
        adapter.requestBannerAd();
        adapter.requestInterstitialAd();
        assertTrue(mEvents.isEmpty());

        StartGame.finishWork();
        // Once init completes, both queued requests run: both report before, then both loaded.
        assertEquals(List.of("before", "before", "loaded", "loaded"), mEvents);
        assertEquals(1, ((FrameLayout) adapter.getAdView()).getChildCount());
        assertTrue(adapter.showInterstitialAd());
    }
}

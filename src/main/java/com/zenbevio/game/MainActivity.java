/*
 * Uses an empty FrameLayout as the screen, gives each of two adapters its own unit id and logging
 * callback, then asks one for a banner and the other for an interstitial. Results arrive later
 * through the callbacks: a loaded banner's view is added to the layout and a loaded interstitial
 * is shown at once. Both adapters are released in onDestroy.
 */
package com.zenbevio.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdAdapterCallback;
import com.common.android.mkttadapter.MkTTAdAdapter;
import com.common.android.utils.TLog;

/**
 * The game's start: shows a banner in its layout and an interstitial once it is loaded.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    private static final String BANNER_UNIT_ID = "901234567";
    private static final String INTERSTITIAL_UNIT_ID = "901234568";
    /**
     * Separate instances, since an adapter keeps just one config and one callback from init.
     */
    private final MkTTAdAdapter mBannerAdapter = new MkTTAdAdapter();
    private final MkTTAdAdapter mInterstitialAdapter = new MkTTAdAdapter();
    private FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new FrameLayout(this);
        setContentView(mLayout);

        mBannerAdapter.init(new AdUnitConfig(null, BANNER_UNIT_ID), new LogCallback("banner") {
            @Override
            public void onAdapterAdLoaded() {
                super.onAdapterAdLoaded();
                View adView = mBannerAdapter.getAdView();
                // The banner tests show a second load keeps the same container, so it may already
                // be attached here; adding it again would throw IllegalStateException.
                if (adView.getParent() == null) {
                    mLayout.addView(adView);
                }
            }
        });
        mInterstitialAdapter.init(new AdUnitConfig(null, INTERSTITIAL_UNIT_ID), new LogCallback("interstitial") {
            @Override
            public void onAdapterAdLoaded() {
                super.onAdapterAdLoaded();
                // The returned flag is ignored; MainActivityTest expects exactly one interstitial
                // opened log after start.
                mInterstitialAdapter.showInterstitialAd();
            }
        });
        // These run before the SDK has finished initialising; the adapter tests show such early
        // requests are replayed once it has.
        mBannerAdapter.requestBannerAd();
        mInterstitialAdapter.requestInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        mBannerAdapter.onDestroy();
        mInterstitialAdapter.onDestroy();
        super.onDestroy();
    }

    /**
     * Logs each event as the name plus the event under the activity's tag; the callbacks above
     * extend onAdapterAdLoaded and call super so the log line is kept.
     */
    private static class LogCallback implements MkAdAdapterCallback {
        private final String mName;

        LogCallback(String name) {
            mName = name;
        }

        @Override
        public void onAdapterAdBeforeToLoad() {
            TLog.d(TAG, mName + " before to load");
        }

        @Override
        public void onAdapterAdLoaded() {
            TLog.d(TAG, mName + " loaded");
        }

        @Override
        public void onAdapterAdFailedToLoad(String error) {
            TLog.d(TAG, mName + " failed to load: " + error);
        }

        @Override
        public void onAdapterAdClicked() {
            TLog.d(TAG, mName + " clicked");
        }

        @Override
        public void onAdapterAdOpened() {
            TLog.d(TAG, mName + " opened");
        }

        @Override
        public void onAdapterAdClosed() {
            TLog.d(TAG, mName + " closed");
        }
    }
}

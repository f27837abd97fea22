/*
 * Holds what every ad network adapter shares: init stores the ad unit config and the callback, the
 * getters read them back, and the SDK-initialized flag is set from outside through
 * setSdkInitialized. Subclasses supply the banner and interstitial requests, the ad view and
 * teardown. getAppId and getAdUnitId dereference the stored config, so calling them before init
 * throws a NullPointerException.
 */
package com.common.android.base;

import android.view.View;

import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdAdapterCallback;

/**
 * Base of the ad network adapters: keeps the ad unit config and the callback given to init, and
 * whether the network's SDK is initialized.
 */
public abstract class MkAdAdapter {
    private AdUnitConfig mAdUnitConfig;
    private MkAdAdapterCallback mMkAdAdapterCallback;
    private boolean bSdkInitialized;
    /**
     * Protected for subclasses; this class never reads or writes it.
     */
    protected boolean bAdLoaded;

    public void init(AdUnitConfig adUnitConfig, MkAdAdapterCallback callback) {
        mAdUnitConfig = adUnitConfig;
        mMkAdAdapterCallback = callback;
    }

    public String getAppId() {
        return mAdUnitConfig.getAppId();
    }

    public String getAdUnitId() {
        return mAdUnitConfig.getAdUnitId();
    }

    public MkAdAdapterCallback getMkAdAdapterCallback() {
        return mMkAdAdapterCallback;
    }

    public void setSdkInitialized(boolean sdkInitialized) {
        bSdkInitialized = sdkInitialized;
    }

    public boolean isSdkInitialized() {
        return bSdkInitialized;
    }

    public abstract View getAdView();

    public abstract void onDestroy();

    public abstract void requestBannerAd();

    public abstract void requestInterstitialAd();

    public abstract boolean showInterstitialAd();
}

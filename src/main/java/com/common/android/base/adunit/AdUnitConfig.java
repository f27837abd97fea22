/*
 * Immutable pair of ids handed to an adapter's init; nothing is checked, so a null or empty id
 * passes through as given.
 */
package com.common.android.base.adunit;

/**
 * One ad unit: the app id given remotely (may be empty) and the ad unit (code) id.
 */
public class AdUnitConfig {
    private final String mAppId;
    private final String mAdUnitId;

    public AdUnitConfig(String appId, String adUnitId) {
        mAppId = appId;
        mAdUnitId = adUnitId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }
}

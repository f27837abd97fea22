package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

/*
 * Answers each load on the main thread without any request: an empty code id gives error 400,
 * otherwise one ad is posted and a video reports cached a second later, unlike the SDK, which
 * fetches ads over the network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = 400;
    /** How long the stand-in takes to cache a full-screen video. */
    private static final long VIDEO_CACHE_MILLIS = 1000;
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            mMainHandler.post(() -> listener.onError(ERROR_NO_CODE_ID, "the ad slot has no code id"));
            return;
        }
        TTNativeExpressAd ad = new TTNativeExpressAd(mContext, adSlot.mExpressViewWidth, adSlot.mExpressViewHeight);
        mMainHandler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            mMainHandler.post(() -> listener.onError(ERROR_NO_CODE_ID, "the ad slot has no code id"));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        mMainHandler.post(() -> listener.onFullScreenVideoAdLoad(ad));
        mMainHandler.postDelayed(() -> listener.onFullScreenVideoCached(ad), VIDEO_CACHE_MILLIS);
    }
}

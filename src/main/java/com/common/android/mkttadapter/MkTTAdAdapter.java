/*
 * Connects the ad SDK's banner (express) ads and full-screen video ads to the MkAdAdapter
 * contract, reporting each load, click, open and close to the MkAdAdapterCallback. init starts the
 * SDK once through TTAdManagerHolder. A banner or interstitial request that arrives before the SDK
 * reports success is flagged, and the init success callback replays it. Each request builds its
 * AdSlot on the shared thread pool. A loaded banner is rendered into one reusable FrameLayout,
 * which getAdView returns. A full-screen ad is kept until the SDK reports it cached, and
 * showInterstitialAd then shows it once on the UI thread.
 */
package com.common.android.mkttadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.base.BaseInternalManager;
import com.common.android.base.MkAdAdapter;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.MkAdAdapterCallback;
import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;

import java.util.List;

public class MkTTAdAdapter extends MkAdAdapter {
    private static final String TAG = "MkTTAdAdapter";
    /**
     * Recreated from the current top activity on every banner or interstitial request, so the two
     * ad types share one loader field.
     */
    private TTAdNative mTTAdNative;
    /**
     * Created on the first banner request and reused afterwards; each successful render replaces
     * its children.
     */
    private FrameLayout mTTExpressAdView;
    /**
     * The banner ad currently on display; it is destroyed when a new banner loads or when
     * onDestroy runs.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * The pending full-screen ad; it is nulled once shown, so each loaded ad can be shown at most
     * once.
     */
    private TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * These flags record a request that was dropped because the SDK was not ready; the init
     * success callback replays the request only when its flag is set.
     */
    private boolean bBannerRequestSkipped = false;
    private boolean bInterstitialRequestSkipped = false;

    @Override
    public View getAdView() {
        return mTTExpressAdView;
    }

    /**
     * Only the banner ad is released here; the pending full-screen ad is left as it is.
     */
    @Override
    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void init(AdUnitConfig mkUnitConfig, final MkAdAdapterCallback callback) {
        super.init(mkUnitConfig, callback);
        Activity topActivity = CustomActivityManager.getInstance().getTopActivity();
        Context context = CustomActivityManager.getInstance().getApplicationContext();
        // Without an application context or a top activity, init returns before the SDK is touched
        // and the initialized state is not changed.
        if (context == null || topActivity == null)
            return;

        // Only the first adapter to get here starts SDK init. The holder marks itself initialized
        // as soon as the SDK init call returns, so later adapters take the else branch and count
        // as initialized at once.
        if (!TTAdManagerHolder.isInit()) {
            String appid = getAppId();
            // The remote app id wins; the manifest meta-data key "TiktokAppId" is the fallback. If
            // both are empty, the holder calls fail(-1, ...) synchronously, so the adapter stays
            // uninitialized.
            if (TextUtils.isEmpty(appid)) {
                appid = AppUtils.getMetaData(context, "TiktokAppId");
                TLog.d(TAG, "App id value is got from local setting:" + appid);
            } else {
                TLog.d(TAG, "App id value is got from remote:" + appid);
            }

            TTAdManagerHolder.init(context, appid, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    setSdkInitialized(true);
                    // Replays run banner first, then interstitial. Each replayed request clears
                    // its own flag, because isSdkInitialized is now true.
                    if (bBannerRequestSkipped) {
                        TLog.e(TAG, "Tiktok sdk initialized success, reload skipped-banner-request");
                        requestBannerAd();
                    }
                    if (bInterstitialRequestSkipped) {
                        TLog.e(TAG, "Tiktok sdk initialized success, reload skipped-interstitial-request");
                        requestInterstitialAd();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    setSdkInitialized(false);
                }
            });
        } else {
            setSdkInitialized(true);
        }
    }

    @Override
    public void requestBannerAd() {
        // A skipped request only sets a flag and is not queued, so several early calls lead to a
        // single replay after init.
        if (!isSdkInitialized()) {
            TLog.e(TAG, "requestBannerAd: TIKTOK SDK is not initialized");
            bBannerRequestSkipped = true;
            return;
        } else {
            bBannerRequestSkipped = false;
        }
        TLog.e(TAG, "TIKTOK requestBannerAd");
        Activity topActivity = CustomActivityManager.getInstance().getTopActivity();
        // When the context or the activity is missing, the method returns silently and no failure
        // callback is sent.
        if (CustomActivityManager.getInstance().getApplicationContext() == null || topActivity == null)
            return;

        // The loader is bound to whichever activity is on top at request time.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(topActivity);
        if (mTTExpressAdView == null) {
            // The container keeps the activity that was on top at its first creation, even when
            // later loads run under another activity.
            mTTExpressAdView = new FrameLayout(topActivity);
        }
        // The slot is built and the load is started on a pool thread; the SDK delivers the results
        // later through the listener.
        BaseInternalManager.getInstance().getThreadPool().execute(() -> {
            // The width and height come from AppUtils' tablet-adjusted banner size and are passed
            // as the accepted express-view size.
            int[] adjustedSize = AppUtils.getAdjustBannerSize4Tablet(topActivity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getAdUnitId())//此处设置编码位
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adjustedSize[0], adjustedSize[1])
                    .build();

            if (getMkAdAdapterCallback() != null)
                getMkAdAdapterCallback().onAdapterAdBeforeToLoad();

            // Each outcome of the load reaches the adapter callback: onError and an empty result
            // report a failed load, and a usable ad reports a loaded one.
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    TLog.e(TAG, "load error : " + code + ", " + message);
                    if (getMkAdAdapterCallback() != null)
                        getMkAdAdapterCallback().onAdapterAdFailedToLoad(message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty or null result is reported as a failed load.
                    if (ads == null || ads.size() == 0) {
                        if (getMkAdAdapterCallback() != null)
                            getMkAdAdapterCallback().onAdapterAdFailedToLoad("no ad returned");
                        return;
                    }
                    // Only one ad is requested (setAdCount(1)), so only the first entry is used.
                    // The ad it replaces is destroyed.
                    if (mTTAd != null)
                        mTTAd.destroy();
                    mTTAd = ads.get(0);
                    // The view is added to the container only in onRenderSuccess, so
                    // onAdapterAdLoaded can fire while the container is still empty or still shows
                    // the previous banner.
                    bindTiktokAdListener(mTTAd);
                    // This bAdLoaded flag is the same one the interstitial path sets and clears.
                    bAdLoaded = true;
                    if (getMkAdAdapterCallback() != null) {
                        getMkAdAdapterCallback().onAdapterAdLoaded();
                    }
                }
            });
        });
    }


    /**
     * Attaches the interaction listener, starts rendering, attaches the dislike callback and, only
     * for ads whose interaction type is 4, a download listener.
     */
    private void bindTiktokAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TLog.d(TAG, "广告被点击");
                if (getMkAdAdapterCallback() != null)
                    getMkAdAdapterCallback().onAdapterAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                TLog.d(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                TLog.d(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps only the latest rendered banner in the container, centred
                // at its own size.
                mTTExpressAdView.removeAllViews();
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                mTTExpressAdView.addView(view);
            }
        });

        // render() is what leads to onRenderSuccess or onRenderFail above.
        ad.render();
        bindTiktokDislike(ad);
        //如果是下载类型的广告，可以注册下载监听器
        if (ad.getInteractionType() != 4) {
            // Ads of any other interaction type return here with no download listener attached.
            return;
        }
        ad.setDownloadListener(null); // 注销
        // Only onIdle logs anything; the other download stages are ignored.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TLog.d(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * The dislike dialog is tied to the activity that is on top when the ad is bound.
     */
    private void bindTiktokDislike(TTNativeExpressAd ad) {
        Activity topActivity = CustomActivityManager.getInstance().getTopActivity();
        ad.setDislikeCallback(topActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties the container's whole parent ViewGroup, not
                // just the container, and only while the container is attached.
                if (mTTExpressAdView != null && mTTExpressAdView.getParent() != null) {
                    ((ViewGroup) mTTExpressAdView.getParent()).removeAllViews();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void requestInterstitialAd() {
        // The SDK readiness check and the skip-and-replay flag work the same way as in
        // requestBannerAd.
        if (!isSdkInitialized()) {
            TLog.e(TAG, "requestInterstitialAd: TIKTOK SDK is not initialized");
            bInterstitialRequestSkipped = true;
            return;
        } else {
            bInterstitialRequestSkipped = false;
        }

        TLog.e(TAG, "TIKTOK requestInterstitialAd");
        Activity topActivity = CustomActivityManager.getInstance().getTopActivity();
        if (CustomActivityManager.getInstance().getApplicationContext() == null || topActivity == null)
            return;

        mTTAdNative = TTAdManagerHolder.get().createAdNative(topActivity);
        BaseInternalManager.getInstance().getThreadPool().execute(() -> {
            // The flag is cleared before the load, so showInterstitialAd returns false until the
            // new ad is cached.
            bAdLoaded = false;
            if (getMkAdAdapterCallback() != null)
                getMkAdAdapterCallback().onAdapterAdBeforeToLoad();

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getAdUnitId())//此处设置编码位
                    .build();

            // onError reports a failed load, and the cached-with-ad callback reports success.
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    TLog.e(TAG, "Callback --> onError: " + code + ", " + message);
                    if (getMkAdAdapterCallback() != null)
                        getMkAdAdapterCallback().onAdapterAdFailedToLoad(message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    TLog.i(TAG, "Callback --> onFullScreenVideoAdLoad");
                    // The ad is stored here, but it is reported as loaded only when its video is
                    // cached.
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            TLog.d(TAG, "Callback --> FullVideoAd show");
                            // onAdapterAdOpened and onAdapterAdClosed are the only interaction
                            // events forwarded; bar clicks, completion and skips are only logged.
                            if (getMkAdAdapterCallback() != null)
                                getMkAdAdapterCallback().onAdapterAdOpened();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            TLog.d(TAG, "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            TLog.d(TAG, "Callback --> FullVideoAd close");
                            if (getMkAdAdapterCallback() != null)
                                getMkAdAdapterCallback().onAdapterAdClosed();
                        }

                        @Override
                        public void onVideoComplete() {
                            TLog.d(TAG, "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            TLog.d(TAG, "Callback --> FullVideoAd skipped");
                        }

                    });
                    // This listener only logs download progress; it does not affect the load
                    // state.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            TLog.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            TLog.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            TLog.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            TLog.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            TLog.d(TAG, "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        }
                    });
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    TLog.e(TAG, "Callback --> onFullScreenVideoCached");
                    // bAdLoaded becomes true only after both the load and the cache callbacks, so
                    // the ad is not shown before its video is ready.
                    bAdLoaded = true;
                    if (getMkAdAdapterCallback() != null)
                        getMkAdAdapterCallback().onAdapterAdLoaded();
                }
            });
        });
    }

    /**
     * Returns true once a show has been posted to the UI thread, not once the ad is on screen.
     * bAdLoaded stays true after a show, but the nulled ad makes the next call return false until
     * a new ad loads.
     */
    @Override
    public boolean showInterstitialAd() {
        Activity topActivity = CustomActivityManager.getInstance().getTopActivity();
        if (topActivity != null && mttFullVideoAd != null && bAdLoaded) {
            BaseApplication.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check is repeated on the UI thread because the ad may have been shown
                    // and nulled between posting and running.
                    if (mttFullVideoAd != null && bAdLoaded) {
                        // The ad is shown with the GAME_GIFT_BONUS scene and a null third
                        // argument, and then dropped.
                        mttFullVideoAd.showFullScreenVideoAd(topActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        mttFullVideoAd = null;
                    }
                }
            });

            return true;
        }

        return false;
    }
}

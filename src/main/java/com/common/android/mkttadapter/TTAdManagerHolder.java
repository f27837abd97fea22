/*
 * Keeps the process-wide state of the ad SDK. init rejects an empty app id, doInit starts the SDK
 * at most once and passes its result to the caller's callback, and get returns the SDK's ad
 * manager, which is allowed only after init has started.
 */
package com.common.android.mkttadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.common.android.utils.AppUtils;

public class TTAdManagerHolder {
    private static boolean sInit;
    private static final String TAG = "TTAdManagerHolder";

    /**
     * Throws RuntimeException until doInit has run. The flag is set right after TTAdSdk.init
     * returns, before its callback, so get can succeed while the SDK is still initializing.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(final Context context, String appId, TTAdSdk.InitCallback initCallback) {
        // An empty id fails through the callback with code -1 and leaves sInit false, so a later
        // call with a valid id can still start the SDK.
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "TikTokAppId is Empty!!!!");
            if (initCallback != null)
                initCallback.fail(-1, "TikTokAppId is Empty!!!!");
            return;
        }

        doInit(context, appId, initCallback);
    }

    public static boolean isInit() {
        return sInit;
    }

    //接入网盟广告sdk的初始化操作
    private static void doInit(Context context, String appId, TTAdSdk.InitCallback initCallback) {
        // Once sInit is true, further calls do nothing and their callback is never invoked.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.e(TAG, "InitCallback success");
                    if (initCallback != null)
                        initCallback.success();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.e(TAG, "InitCallback fail");
                    if (initCallback != null)
                        initCallback.fail(code, msg);
                }
            });
            // The flag is set whatever the callback later reports, so a failed init is not retried
            // through this method.
            sInit = true;
            Log.e(TAG, "Init");
        }
    }

    /**
     * The SDK's debug mode follows AppUtils.isDebug; the other options are fixed.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(AppUtils.isDebug())
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }
}

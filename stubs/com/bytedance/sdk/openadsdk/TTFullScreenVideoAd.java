package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mInteractionListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mInteractionListener = listener;
    }

    /**
     * Drops the listener, so no download events fire, unlike the SDK, which reports app download
     * progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Shows the video and closes it at once. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
        mInteractionListener.onAdShow();
        mInteractionListener.onAdClose();
    }
}

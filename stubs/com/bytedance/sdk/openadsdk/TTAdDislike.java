package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}

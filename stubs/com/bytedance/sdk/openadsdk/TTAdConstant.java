package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public interface TTAdConstant {
    /**
     * Defines only the one scene the adapter passes; the SDK's enum lists many more.
     */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}

package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public class AdSlot {
    String mCodeId;
    float mExpressViewWidth;
    float mExpressViewHeight;

    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        /** One ad is loaded whatever the count. */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mAdSlot.mExpressViewWidth = width;
            mAdSlot.mExpressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}

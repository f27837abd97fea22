package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad service SDK, which no registry serves: only what the adapter calls. */
public class TTNativeExpressAd {
    /** The stand-in's ads are all of the download kind. */
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;
    private final Context mContext;
    private final float mWidth;
    private final float mHeight;
    private View mView;
    private ExpressAdInteractionListener mInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    TTNativeExpressAd(Context context, float width, float height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mInteractionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /**
     * Drops the listener, so no download events fire; the SDK reports the ad's app download
     * progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_DOWNLOAD;
    }

    /** A solid "Ad" box of the accepted size (dp): a click reports it, a long click picks a dislike reason. */
    public void render() {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(mContext);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 170, 0));
        view.setWidth(Math.round(mWidth * density));
        view.setHeight(Math.round(mHeight * density));
        mView = view;
        mView.setOnClickListener(v -> mInteractionListener.onAdClicked(v, getInteractionType()));
        mView.setOnLongClickListener(v -> {
            mDislikeCallback.onSelected(0, "not interested", false);
            return true;
        });
        mInteractionListener.onRenderSuccess(mView, mWidth, mHeight);
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}

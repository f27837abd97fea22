/*
 * Events an adapter reports; the tests expect before-to-load ahead of loaded or failed, and opened
 * ahead of closed.
 */
package com.common.android.base.callback;

/**
 * What an ad adapter reports to the game about its ad.
 */
public interface MkAdAdapterCallback {
    void onAdapterAdBeforeToLoad();

    void onAdapterAdLoaded();

    void onAdapterAdFailedToLoad(String error);

    void onAdapterAdClicked();

    void onAdapterAdOpened();

    void onAdapterAdClosed();
}

// Stand-in for the AdTiming SDK's InterstitialAd (the SDK is not served here): showing a ready ad
// logs it and reports it closed.
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.content.Context;

import com.aiming.mdt.sdk.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super("interstitial", placementId);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void ready() {
        listener.onADReady();
    }

    @Override
    protected void failed(String error) {
        listener.onADFail(error);
    }

    @Override
    protected void ended() {
        listener.onADClose();
    }
}

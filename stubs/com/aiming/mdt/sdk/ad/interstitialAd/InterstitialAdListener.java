// Stand-in for the AdTiming SDK's InterstitialAdListener (the SDK is not served here).
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);

    void onADClose();
}

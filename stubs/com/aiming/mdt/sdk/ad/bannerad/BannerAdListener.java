// Stand-in for the AdTiming SDK's BannerAdListener (the SDK is not served here).
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);
}

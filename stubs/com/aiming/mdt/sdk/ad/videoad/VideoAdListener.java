// Stand-in for the AdTiming SDK's VideoAdListener (the SDK is not served here).
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);

    void onAdFinish();
}

/*
 * Callbacks reporting AdMob outcomes: the banner, native, area native and interstitial ads each
 * have an error, a loaded and a click method.
 */
package com.gallavo.interfaze;

public interface IAdmobStateListener {
    void onAdBannerError();

    void onAdBannerLoaded();

    void onAdBannerClick();

    void onAdNativeError(int code);

    void onAdNativeLoaded();

    void onAdNativeClick();

    void onAreaNativeError(int code);

    void onAreaNativeLoaded();

    void onAreaNativeClick();

    void onAdInterstitialError();

    void onAdInterstitialLoaded();

    void onAdInterstitialClick();
}

/*
 * Callbacks for Facebook ad states: banner, native banner, native, interstitial and area native
 * report errors and loads, and all but area native report clicks; every error except the native
 * one carries the AdError.
 */
package com.gallavo.interfaze;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public interface IFbLoadStateListener {
    void onAdBannerError(AdError adError);

    void onAdBannerLoaded(Ad ad);

    void onAdBannerClick(Ad ad);

    void onAdNativeBannerError(AdError adError);

    void onAdNativeBannerLoaded(Ad ad);

    void onAdNativeBannerClick(Ad ad);

    void onAdNativeError();

    void onAdNativeLoaded();

    void onAdNativeClick();

    void onAdInterstitialError(AdError adError);

    void onAdInterstitialLoaded(Ad ad);

    void onAdInterstitialClick(Ad ad);

    void onAreaNativeError(AdError adError);

    void onAreaNativeLoaded();
}

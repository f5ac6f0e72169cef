/*
 * Callbacks reporting Facebook ad failures for each format, plus banner and area native load
 * success.
 */
package com.gallavo.interfaze;

public interface IFbAdErrorListener {
    void onFbBannerLoaded();

    void onFbBannerError();

    void onFbNativeBannerError();

    void onFbNativeError();

    void onFbInterstitialError();

    void onFbAreaNativeError();

    void onFbAreaNativeLoaded();
}

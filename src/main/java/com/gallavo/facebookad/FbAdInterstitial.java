/*
 * Wraps a Facebook InterstitialAd with a background preload. preLoadAd fetches an ad with its own
 * listener and, on success, stores it in interstitialAd, sets isLoaded and points the ad's
 * callbacks at this object. loadInterstitial shows a preloaded ad, or else requests a new one
 * whose onAdLoaded tells the IFbLoadStateListener, which decides whether to show it. Dismissal
 * clears isLoaded and starts the next preload.
 */
package com.gallavo.facebookad;

import android.content.Context;
import android.util.Log;

import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbAdInterstitial implements InterstitialAdListener {

    private Context mContext;
    private InterstitialAd interstitialAd;
    /**
     * True only after a preload completes; reset when the shown ad is dismissed.
     */
    private boolean isLoaded;
    private boolean isLoading;
    private InterstitialAd mPreloadAd;
    private String placeId;
    private IFbLoadStateListener listener;

    public FbAdInterstitial(Context context, String placeId, IFbLoadStateListener listener) {
        this.placeId = placeId;
        mContext = context;
        this.listener = listener;
    }

    /**
     * A direct request reports to this object, so onAdLoaded or onError forwards the result to
     * listener.
     */
    public void loadInterstitial() {
        if (isLoaded) {
            show();
        } else {
            isLoading = true;
            interstitialAd = new InterstitialAd(mContext, placeId);
            interstitialAd.setAdListener(FbAdInterstitial.this);
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows whatever interstitialAd holds without checking readiness; callers go through isLoaded
     * or onAdLoaded first.
     */
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    public void preLoadAd() {
        // Skipped while either load path has isLoading set, so at most one request is made through
        // this check.
        if (!isLoading) {
            isLoading = true;
            mPreloadAd = new InterstitialAd(mContext, placeId);
            mPreloadAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    MyLog.showLog("Fb interstitial preload onError " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    interstitialAd = mPreloadAd;
                    // From here on, display, dismissal, click and error events for this ad reach
                    // the outer methods, so dismissal triggers the next preload. The outer
                    // onAdLoaded is not called for it.
                    interstitialAd.setAdListener(FbAdInterstitial.this);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            mPreloadAd.loadAd();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The shown ad is used up, so it no longer counts as loaded, and a replacement is fetched
        // at once.
        isLoaded = false;
        preLoadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdInterstitialError(adError);
        Log.e("renk>Interstitial", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only direct requests arrive here; listener is expected to call show.
        isLoading = false;
        listener.onAdInterstitialLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        isLoading = false;
        listener.onAdInterstitialClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * The ad held in interstitialAd and a preload still on its way are destroyed.
     */
    void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (mPreloadAd != null) {
            mPreloadAd.destroy();
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}

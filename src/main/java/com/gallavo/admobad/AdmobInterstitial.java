/*
 * Wraps an interstitial ad and acts as its listener, reporting load results to an
 * IAdmobStateListener. showInterstitial shows a loaded ad; if none is loaded it calls
 * loadInterstitial. loadInterstitial reports "loaded" again when an ad is already loaded, and
 * otherwise builds a new ad and requests it. Closing the ad clears isLoaded and starts preloadAd,
 * whose separate ad replaces mInterstitialAd and takes on this listener once it has loaded.
 */
package com.gallavo.admobad;

import android.app.Activity;
import android.text.TextUtils;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends AdListener {

    /**
     * True once either the main ad or the preloaded ad has loaded; showInterstitial needs it to
     * call show.
     */
    private boolean isLoaded = false;

    private Activity activity;
    private String placeId;
    private IAdmobStateListener iAdmobStateListener;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mPreloadAd;

    AdmobInterstitial(Activity context, String pId, IAdmobStateListener listener) {
        activity = context;
        placeId = pId;
        iAdmobStateListener = listener;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(placeId);
        mInterstitialAd.setAdListener(this);
    }

    void loadInterstitial() {
        if (isLoaded) {
            iAdmobStateListener.onAdInterstitialLoaded();
        } else {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(placeId);
            mInterstitialAd.setAdListener(this);
            setAdRequest(mInterstitialAd);
        }
    }

    private void setAdRequest(InterstitialAd interstitialAd) {
        AdRequest adRequest;
        if (TextUtils.isEmpty(AdCommonVar.testDivice)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        }
        interstitialAd.loadAd(adRequest);
    }

    public void preloadAd() {
        mPreloadAd = new InterstitialAd(activity);
        mPreloadAd.setAdUnitId(placeId);
        mPreloadAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.showLog("AdmobInterstitial preloadAd onAdLoaded");
                isLoaded = true;
                // The preloaded ad becomes the one showInterstitial shows, and from now on its
                // close and failure events reach this class.
                mInterstitialAd = mPreloadAd;
                mInterstitialAd.setAdListener(AdmobInterstitial.this);
            }
        });
        setAdRequest(mPreloadAd);
    }

    void showInterstitial() {
        if (isLoaded) {
            mInterstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    @Override
    public void onAdLoaded() {
        // Successful loads of the main ad are reported; a preload success is only logged, not
        // reported.
        isLoaded = true;
        iAdmobStateListener.onAdInterstitialLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        iAdmobStateListener.onAdInterstitialError();
        MyLog.showLog("onAdFailedToLoad errorCode: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The shown ad is used up; until the preload arrives, a request loads a new one.
        isLoaded = false;
        preloadAd();
    }
}

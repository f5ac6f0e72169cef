/*
 * Single access point that creates the banner, area native and interstitial wrappers for one
 * Activity and routes their load results. The show methods either use a preloaded ad or report an
 * error to IFbAdErrorListener and start a new preload, so a later call can succeed. As
 * IFbLoadStateListener it receives the wrappers' callbacks and displays a loaded banner or area ad
 * only while AdController still flags that slot as wanted. init must run before any show method,
 * because the error paths call iFbAdErrorListener.
 */
package com.gallavo.facebookad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbAdErrorListener;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class FbAdManager implements IFbLoadStateListener {

    /**
     * The static instance keeps the Activity from init reachable for as long as the class is
     * loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static FbAdManager fbAdManager;
    private FbBanner fbBanner;
    private FbAdInterstitial fbAdInterstitial;
    private Activity activity;
    private FbAreaNativeAd fbAreaNativeAd;
    private IFbAdErrorListener iFbAdErrorListener;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FbAdManager getInstance() {
        if (fbAdManager == null) {
            synchronized (FbAdManager.class) {
                if (fbAdManager == null) {
                    fbAdManager = new FbAdManager();
                }
            }
        }
        return fbAdManager;
    }

    private FbAdManager() {
    }

    public void init(Activity activity, IFbAdErrorListener iFbAdErrorListener) {
        // Each init step reads this.activity, so it is assigned first.
        this.activity = activity;
        this.iFbAdErrorListener = iFbAdErrorListener;
        MyLog.showLog("initFbManager");
        initBanner();
        initNativeBanner();
        initAreaNative();
        initInterstitial();
    }

    private void initBanner() {
        MyLog.showLog("initFb_banner");
        // No banner is created when the placement id is empty; loadBanner then always reports a
        // banner error.
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbBannerPID)) {
            fbBanner = new FbBanner(activity, AdCommonVar.FbBannerPID, this);
            fbBanner.preloadAd();
        }
    }

    public void loadBanner() {
        // Only a finished preload is shown; otherwise the caller is told of an error at once and
        // no request is made here.
        if (fbBanner != null && fbBanner.isLoaded()) {
            fbBanner.addAndLoad();
        } else {
            iFbAdErrorListener.onFbBannerError();
            MyLog.showLog("onFbAdBanner have no preload");
        }
    }

    public void hideBanner() {
        if (fbBanner != null) {
            fbBanner.removeAd();
            // Starts fetching the next banner right after removal, so the next loadBanner can find
            // it loaded.
            fbBanner.preloadAd();
        }
    }

    @Override
    public void onAdBannerError(AdError adError) {
        iFbAdErrorListener.onFbBannerError();
        MyLog.showLog("onAdBannerError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdBannerLoaded(Ad ad) {
        // The banner is shown only if AdController still wants it when the load completes.
        if (AdController.getInstance().isShowBanner) {
            fbBanner.loadAdShow();
        }
    }

    @Override
    public void onAdBannerClick(Ad ad) {
        MyLog.showLog("onAdBannerClick>FbManager");
    }

    private void initNativeBanner() {
        MyLog.showLog("initNativeManager_banner");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbNativeBannerPID)) {
        }
    }

    @Override
    public void onAdNativeBannerError(AdError adError) {
        if (AdController.getInstance().isShowBanner) {
            iFbAdErrorListener.onFbNativeBannerError();
        }
        MyLog.showLog("FbManager NativeBannerError " + adError.getErrorMessage());
    }

    @Override
    public void onAdNativeBannerLoaded(Ad ad) {
        if (AdController.getInstance().isShowBanner) {

        }
    }

    @Override
    public void onAdNativeBannerClick(Ad ad) {
        MyLog.showLog("onAdNativeBannerClick>FbManager");
    }

    @Override
    public void onAdNativeError() {
    }

    @Override
    public void onAdNativeLoaded() {

    }

    @Override
    public void onAdNativeClick() {

    }

    private void initInterstitial() {
        MyLog.showLog("initFbMan_interstitial");
        if (activity != null && !TextUtils.isEmpty(AdCommonVar.FbInterstitialPID)) {
            fbAdInterstitial = new FbAdInterstitial(activity, AdCommonVar.FbInterstitialPID, this);
        }
    }

    /**
     * isLoaded is checked first, so loadInterstitial here takes its show branch. Otherwise the
     * error is reported and a preload starts.
     */
    public void showInterstitial() {
        if (fbAdInterstitial != null && fbAdInterstitial.isLoaded()) {
            fbAdInterstitial.loadInterstitial();
        } else {
            iFbAdErrorListener.onFbInterstitialError();
            if (fbAdInterstitial != null)
                fbAdInterstitial.preLoadAd();
        }
    }

    @Override
    public void onAdInterstitialError(AdError adError) {
        // Follows a failed direct request; a preload is started so a later showInterstitial can
        // find an ad ready.
        iFbAdErrorListener.onFbInterstitialError();
        if (fbAdInterstitial != null)
            fbAdInterstitial.preLoadAd();
        MyLog.showLog("onAdInterstitialError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdInterstitialLoaded(Ad ad) {
        // Only direct requests trigger this; the ad is shown as soon as it is loaded.
        fbAdInterstitial.show();
    }

    @Override
    public void onAdInterstitialClick(Ad ad) {

    }

    private void initAreaNative() {
        MyLog.showLog("initFbMan_Area");
        // Unlike the other formats, this is not gated on a placement id from AdCommonVar.
        if (activity != null) {
            fbAreaNativeAd = new FbAreaNativeAd(activity, this);
            fbAreaNativeAd.preloadAd();
        }
    }

    public void preloadAreaNativeAd() {
        if (fbAreaNativeAd != null) {
            fbAreaNativeAd.preloadAd();
        }
    }

    /**
     * Does nothing when no area wrapper exists; otherwise it renders a ready ad, or reports an
     * error and preloads.
     */
    public void showAreaNative() {
        if (fbAreaNativeAd != null) {
            if (fbAreaNativeAd.isLoaded()) {
                fbAreaNativeAd.load();
            } else {
                iFbAdErrorListener.onFbAreaNativeError();
                fbAreaNativeAd.preloadAd();
            }
        }
    }

    @Override
    public void onAreaNativeError(AdError adError) {
        iFbAdErrorListener.onFbAreaNativeError();
        // the area native ad reports failures without an AdError
        Log.e("renk>onAreaNativeError", adError != null ? adError.getErrorMessage() : "null");
    }

    @Override
    public void onAreaNativeLoaded() {
        // The ad is rendered only if AdController still wants the area slot when loading finishes.
        if (AdController.getInstance().isShowAreaNative) {
            fbAreaNativeAd.registerAd();
        }
    }

    /**
     * Releases each wrapper's ads; the singleton and its Activity reference remain.
     */
    public void onDestroy() {
        if (fbBanner != null) {
            fbBanner.onDestroy();
        }
        if (fbAdInterstitial != null) {
            fbAdInterstitial.onDestroy();
        }
        if (fbAreaNativeAd != null) {
            fbAreaNativeAd.onDestroy();
        }
    }

    public void hideAreaNative() {
        if (fbAreaNativeAd != null) {
            // The next ad is preloaded immediately after hiding so that a later showAreaNative can
            // use it.
            fbAreaNativeAd.hideAreaNative();
            fbAreaNativeAd.preloadAd();
        }
    }

}

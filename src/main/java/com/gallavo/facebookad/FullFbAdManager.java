/*
 * Singleton that shows a native ad full screen by loading a NativeAd and handing it to
 * FullFbAdActivity. init must be called first, because the stored activity is used both to create
 * ads and to start the activity. onCreate launches at once when a preloaded ad is ready; otherwise
 * it loads one and launches from onAdLoaded. Errors from that load go to the listener. preloadAd
 * loads into a second NativeAd and, on success, swaps it into nativeAd and sets isLoaded, which
 * goActivity clears after each launch.
 */
package com.gallavo.facebookad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbAdErrorListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FullFbAdManager implements AdListener {
    /**
     * The instance holds the Activity passed to init until the next init call, which is why the
     * lint warning about an activity in a static field is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FullFbAdManager fullFbAdManager;

    private Activity activity;
    private IFbAdErrorListener listener;
    private NativeAd preloadAd;

    private FullFbAdManager() {
    }

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static FullFbAdManager getInstance() {
        if (fullFbAdManager == null) {
            synchronized (FullFbAdManager.class) {
                if (fullFbAdManager == null) {
                    fullFbAdManager = new FullFbAdManager();
                }
            }
        }
        return fullFbAdManager;
    }

    public void init(Activity activity, IFbAdErrorListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private boolean isLoaded;
    private boolean isLoading;
    private NativeAd nativeAd;

    public void onCreate() {
        // For example, after a successful preload isLoaded is true, so the first call launches at
        // once and clears the flag, and a second call then starts a fresh load.
        if (isLoaded) {
            goActivity();
        } else {
            // This path does not check isLoading, so it can start a load while a preload is still
            // running.
            isLoading = true;
            MyLog.showLog("FbInterstitialNativePID = " + AdCommonVar.FbInterstitialNativePID);
            nativeAd = new NativeAd(activity, AdCommonVar.FbInterstitialNativePID);
            nativeAd.setAdListener(this);
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    public void preloadAd() {
        if (!isLoading) {
            isLoading = true;
            MyLog.showLog("FbInterstitialNativePID = " + AdCommonVar.FbInterstitialNativePID);
            preloadAd = new NativeAd(activity, AdCommonVar.FbInterstitialNativePID);
            // A preload failure is only logged and never reaches the listener.
            preloadAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    MyLog.showLog("full fb ad preload error " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    nativeAd = preloadAd;
                    // Events for the swapped-in ad now go to this manager's callbacks instead of
                    // the anonymous listener.
                    nativeAd.setAdListener(FullFbAdManager.this);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            preloadAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MyLog.showLog("full fb ad load error " + adError.getErrorMessage());
        isLoading = false;
        listener.onFbNativeError();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isLoaded = true;
        isLoading = false;
        // On this path the activity opens as soon as the ad arrives. goActivity clears isLoaded
        // again right away, so the flag is true only for a moment.
        goActivity();
    }

    private void goActivity() {
        if (nativeAd != null) {
            FullFbAdActivity.setNativeAd(nativeAd);
            activity.startActivity(new Intent(activity, FullFbAdActivity.class));
            // The shown ad is used up; the next call needs a newly loaded one.
            isLoaded = false;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("renk>onFbAdClicked", "full fb manager");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public boolean isLoaded() {
        return isLoaded;
    }
}

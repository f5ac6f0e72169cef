/*
 * Keeps one interstitial ad loaded and shows it on request. init stores the activity, builds the
 * listener and starts the first load. Closing an ad calls loadAd again, so a fresh ad is requested
 * after each showing.
 */
package com.gallavo.adtimingad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gallavo.MyLog;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAd;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

public class AtInterstitial {

    private InterstitialAd interstitialAd;

    private InterstitialAdListener adListener;

    private static AtInterstitial sAtInterstitial;

    private Activity mActivity;

    /**
     * True from a load request until the listener reports ready or failure. show reads it to avoid
     * starting a second request.
     */
    boolean isLoading;

    private AtInterstitial() {

    }

    public static AtInterstitial getInstance() {
        if(sAtInterstitial == null){
            sAtInterstitial = new AtInterstitial();
        }
        return sAtInterstitial;
    }

    public void init(Activity activity){
        this.mActivity = activity;
        adListener = new InterstitialAdListener() {
            @Override
            public void onADReady() {
                isLoading = false;
                MyLog.showLog("AtInterstitial onADReady");
            }

            @Override
            public void onADClick() {
                AtController.isAdClick = true;
            }

            @Override
            public void onADFail(String s) {
                isLoading = false;
                MyLog.showLog("AtInterstitial onADFail " + s);
            }

            @Override
            public void onADClose() {
                loadAd();
            }
        };
        loadAd();
    }

    public void loadAd(){
        if (AtController.adInitFlag != 1) {
            /* 广告未初始化完成, 不请求广告 */
            return;
        }
        // A new ad is requested only when none exists or the current one is not ready. So a ready
        // ad is kept and not replaced by repeated loadAd calls.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            interstitialAd = new InterstitialAd(mActivity, "1187");
            interstitialAd.setListener(adListener);
            interstitialAd.loadAd(mActivity.getApplicationContext());
            isLoading = true;
        }
    }

    public void show(){
        if (interstitialAd != null) {
            // Off the main thread, show posts itself to the main looper and returns. Before init
            // has created an ad, show does nothing.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            } else {
                MyLog.showLog("AtInterstitial show");
                if (interstitialAd.isReady()) {
                    interstitialAd.show(mActivity);
                } else if (!isLoading) {
                    loadAd();
                }
            }
        }
    }
}

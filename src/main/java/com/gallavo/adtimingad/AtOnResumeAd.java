/*
 * Shows an interstitial when the app returns to the foreground, and also once as soon as the first
 * ad is ready. init registers lifecycle callbacks for the whole application, builds the ad
 * listener and starts the first load; closing an ad loads the next one. A pause counts as leaving
 * the app only if no activity resumes within 200 ms. A resume after such a leave shows the ad,
 * unless the leave followed an ad click recorded in AtController.isAdClick.
 */
package com.gallavo.adtimingad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.gallavo.MyLog;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAd;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

public class AtOnResumeAd {

    private InterstitialAd interstitialAd;

    private InterstitialAdListener adListener;

    private static AtOnResumeAd sAtOnResumeAd;

    private Activity mActivity;

    boolean isLoading;

    /**
     * Cleared after the first ready ad is shown. Later ready callbacks only keep the ad for the
     * next resume.
     */
    private boolean isFirst = true;

    private AtOnResumeAd() {

    }

    public static AtOnResumeAd getInstance() {
        if (sAtOnResumeAd == null){
            sAtOnResumeAd = new AtOnResumeAd();
        }
        return sAtOnResumeAd;
    }

    public void init(Activity activity){
        this.mActivity = activity;

        mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            boolean isExit;
            boolean isResumed;
            // Created inside init, so the delayed check runs on the thread init runs on, which
            // AtController makes the main thread.
            Handler handler = new Handler();

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                isResumed = true;
                // Example: the user clicks an ad, isAdClick becomes true, and the pause sets
                // isExit. On return the ad is skipped and both flags are cleared, so the next
                // plain return shows it.
                if (isExit && !AtController.isAdClick) {
                    show();
                }
                AtController.isAdClick = false;
                isExit = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isResumed = false;
                // 短暂延迟后仍未恢复, 视为应用退到后台
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Because the callbacks cover every activity, switching between two of the
                        // app's activities resumes one before this check runs. In that case isExit
                        // stays false.
                        if (!isResumed) {
                            isExit = true;
                        }
                    }
                }, 200);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        adListener = new InterstitialAdListener() {
            @Override
            public void onADReady() {
                isLoading = false;
                MyLog.showLog("AtInterstitial onADReady");
                if (isFirst) {
                    show();
                    isFirst = false;
                }
            }

            @Override
            public void onADClick() {
                AtController.isAdClick = true;
            }

            @Override
            public void onADFail(String s) {
                isLoading = false;
                MyLog.showLog("AtOnResumeAd onADFail " + s);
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
        if (interstitialAd == null || !interstitialAd.isReady()) {
            interstitialAd = new InterstitialAd(mActivity, "1188");
            interstitialAd.setListener(adListener);
            interstitialAd.loadAd(mActivity.getApplicationContext());
            isLoading = true;
        }
    }

    public void show(){
        if (interstitialAd != null) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            } else {
                MyLog.showLog("AtOnResumeAd show");
                if (interstitialAd.isReady()) {
                    interstitialAd.show(mActivity);
                } else if (!isLoading) {
                    loadAd();
                }
            }
        }
    }
}

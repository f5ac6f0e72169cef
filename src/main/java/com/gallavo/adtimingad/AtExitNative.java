/*
 * Holds a native ad, created on each load call once the SDK init has succeeded. init only stores
 * the activity and builds the listener, so it must run before load. isLoading is set when a
 * request starts and cleared when the ad is ready.
 */
package com.gallavo.adtimingad;

import android.app.Activity;

import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.bean.AdInfo;

public class AtExitNative {

    private NativeAd nativeAd;

    private Activity mActivity;
    private NativeAdListener adListener;
    private boolean isLoading;

    public void init(Activity activity) {
        this.mActivity = activity;
        adListener = new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                isLoading = false;
            }

            @Override
            public void onADClick(AdInfo adInfo) {
                AtController.isAdClick = true;
            }

            @Override
            public void onADFail(String s) {

            }
        };
    }

    public void load(){
        if (AtController.adInitFlag != 1) {
            /* 广告未初始化完成, 不请求广告 */
            return;
        }
        // Each load call replaces the previous ad object, whether or not that ad was ready.
        nativeAd = new NativeAd(mActivity, "1106");
        nativeAd.setListener(adListener);
        nativeAd.loadAd(mActivity);
        isLoading = true;
    }

    public void show(){
    }
}

/*
 * Process-wide singleton that loads native ads for the AdmobNativePID unit and shows each one in
 * FullAdmobActivity. init must supply the Activity that load and registerAd use to start the
 * activity. load first shows a cached ad if there is one, then always requests another. The format
 * callbacks store each arrival and launch the activity only while isShow is false. So with nothing
 * cached, a request shows the first ad it gets and keeps later ones for the next load.
 */
package com.gallavo.admobad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Random;

public class FullAdmobAdManager implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {
    @SuppressLint("StaticFieldLeak")
    private static volatile FullAdmobAdManager fullAdmobAdManager;
    private NativeContentAd mContentAd;
    private NativeAppInstallAd mAppInstallAd;
    private Activity activity;
    /**
     * Set true by registerAd; load clears it only when nothing is cached.
     */
    private boolean isShow;

    public static FullAdmobAdManager getInstance() {
        if (fullAdmobAdManager == null) {
            synchronized (FullAdmobAdManager.class) {
                if (fullAdmobAdManager == null) {
                    fullAdmobAdManager = new FullAdmobAdManager();
                }
            }
        }
        return fullAdmobAdManager;
    }

    public void init(Activity context) {
        activity = context;
    }

    /**
     * Passes exactly one cached ad to the activity and clears that field, then starts the
     * activity.
     */
    public void registerAd() {
        if (mContentAd == null && mAppInstallAd == null) return;
        isShow = true;
        // The activity destroys the ad it is handed when it closes, so that ad leaves the cache.
        if (mContentAd != null && mAppInstallAd != null) {
            // With both formats cached, nextInt(2) gives even odds: 1 passes the app-install ad
            // and 0 the content ad, while the other stays cached for the next load.
            int r = new Random().nextInt(2);
            if (r == 1) {
                FullAdmobActivity.showFullAd(mAppInstallAd, null);
                mAppInstallAd = null;
            } else {
                FullAdmobActivity.showFullAd(null, mContentAd);
                mContentAd = null;
            }
        } else if (mContentAd != null) {
            FullAdmobActivity.showFullAd(null, mContentAd);
            mContentAd = null;
        } else {
            FullAdmobActivity.showFullAd(mAppInstallAd, null);
            mAppInstallAd = null;
        }
        isShow = true;
        activity.startActivity(new Intent(activity, FullAdmobActivity.class));
    }

    public void load() {
        // Without a unit id, nothing is shown or requested.
        if (TextUtils.isEmpty(AdCommonVar.AdmobNativePID)) return;
        // A cached ad is shown now and isShow stays true, so this request's results only refill
        // the cache.
        if (mContentAd == null && mAppInstallAd == null) {
            isShow = false;
        } else {
            registerAd();
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdCommonVar.AdmobNativePID);
        builder.forContentAd(this);
        builder.forAppInstallAd(this);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                MyLog.showLog("onAdmobNativeLoadedFail");
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded() {
                MyLog.showLog("onAdmobNativeLoaded");
                super.onAdLoaded();
            }
        }).build();
        AdRequest adRequest;
        if (TextUtils.isEmpty(AdCommonVar.testDivice)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        }
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        mAppInstallAd = nativeAppInstallAd;
        if (!isShow) {
            registerAd();
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        mContentAd = nativeContentAd;
        if (!isShow) {
            registerAd();
        }
    }
}

package com.gallavo.admobad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
import com.google.android.gms.ads.MobileAds;

/**
 * Owns the AdMob banner, interstitial and area native ads. init starts the MobileAds SDK and then
 * creates and preloads each ad. AdController calls the show and load methods here when Facebook
 * fails. The ads report back through IAdmobStateListener, and the loaded callbacks check the
 * AdController flags before displaying anything. An interstitial is shown as soon as it finishes
 * loading.
 */
public class AdmobAdManager implements IAdmobStateListener {

    @SuppressLint("StaticFieldLeak")
    private volatile static AdmobAdManager adManager = null;
    private Activity activity;

    // 原生广告
    private AdmobAreaNative admobAreaNative;
    // Banner
    private AdmobBanner admobBanner;

    private AdmobInterstitial admobInterstitial;

    private AdmobAdManager() {

    }

    public static AdmobAdManager getInstance() {
        if (null == adManager) {
            synchronized (AdmobAdManager.class) {
                if (null == adManager)
                    adManager = new AdmobAdManager();
            }
        }
        return adManager;
    }


    /**
     * 初始化Admob广告
     *
     * @param activity Activity
     */
    public void init(Activity activity) {
        this.activity = activity;
        MyLog.showLog("initAdmobMan");

        MobileAds.initialize(activity, AdCommonVar.AdmobApplicationId);

        initBanner();
        initInterstitial();
        initAreaAdmobNative();
    }

    /******************* 初始化Banner **********************/
    private void initBanner() {
        MyLog.showLog("initAdmobMan_banner");
        // TextUtils.isEmpty treats null and "" the same way. If this check fails, admobBanner
        // stays null and the banner methods do nothing.
        if (null != activity && !TextUtils.isEmpty(AdCommonVar.AdmobBannerPID)) {
            admobBanner = new AdmobBanner(activity, AdCommonVar.AdmobBannerPID, this);
            admobBanner.preloadBanner();
        }
    }


    public void showAdmobBanner() {
        if (null != admobBanner) {
            admobBanner.loadBanner();
        }
    }

    public void hideAdmobBanner() {
        if (null != admobBanner) {
            admobBanner.hideBanner();
        }
    }

    @Override
    public void onAdBannerError() {
    }

    /**
     * Each displayed banner triggers a preload of the next one. While isShowBanner is false, a
     * loaded banner is not shown.
     */
    @Override
    public void onAdBannerLoaded() {
        if (AdController.getInstance().isShowBanner) {
            admobBanner.addAdViewShow();
            admobBanner.preloadBanner();
        }
    }

    @Override
    public void onAdBannerClick() {
    }

    /******************* Native *********************/
    @Override
    public void onAdNativeError(int code) {
        Log.e("renk>onAdNativeError", "ErrorCode: " + code);
    }

    @Override
    public void onAdNativeLoaded() {
    }

    @Override
    public void onAdNativeClick() {
    }

    /******************* AreaNative **********************/
    public void initAreaAdmobNative() {
        MyLog.showLog("initAreaAdmobNative");
        if (null != activity && !TextUtils.isEmpty(AdCommonVar.AdmobAreaNativePID)) {
            admobAreaNative = new AdmobAreaNative(activity, AdCommonVar.AdmobAreaNativePID, this);
            admobAreaNative.preloadAd();
        }
    }

    public void loadAdmobAreaNative() {
        if (null != admobAreaNative) admobAreaNative.load();
    }

    @Override
    public void onAreaNativeError(int code) {
        Log.e("renk>onAreaNativeError", "ErrorCode: " + code);
    }

    /**
     * The loaded area native is shown only when AdController has set isShowAreaNative to true.
     */
    @Override
    public void onAreaNativeLoaded() {
        if (AdController.getInstance().isShowAreaNative && null != admobAreaNative)
            admobAreaNative.registerAd();
    }

    @Override
    public void onAreaNativeClick() {
        MyLog.showLog("initAdmobMan_onAreaNativeClick");
    }

    /**
     * The interstitial is created only on the first call; later calls keep the existing one.
     */
    private void initInterstitial() {
        MyLog.showLog("initAdmobMan_interstitial");
        if (null == admobInterstitial) {
            admobInterstitial = new AdmobInterstitial(activity, AdCommonVar.AdmobInterstitialPID, this);
            admobInterstitial.preloadAd();
        }
    }

    public void loadInterstitial() {
        if (null != admobInterstitial) {
            admobInterstitial.loadInterstitial();
        }
    }

    @Override
    public void onAdInterstitialError() {
    }

    /**
     * This callback is what turns loadInterstitial into an immediate display.
     */
    @Override
    public void onAdInterstitialLoaded() {
        if (null != admobInterstitial) {
            admobInterstitial.showInterstitial();
        }
    }

    @Override
    public void onAdInterstitialClick() {
        MyLog.showLog("AdmobManager onAdInterstitialClick");
    }

    public void onDestroy() {
        if (null != admobBanner) {
            admobBanner.onDestroy();
        }
        if (null != admobAreaNative) {
            admobAreaNative.onDestroy();
        }
    }

    /**
     * Hides the area native and preloads it again, so the next request can be served.
     */
    public void hideAreaNative() {
        if (null != admobAreaNative) {
            admobAreaNative.hideAdLayout();
            admobAreaNative.preloadAd();
        }
    }

    /**
     * Works the same way as hideAreaNative: the banner is hidden, then preloaded for the next
     * show.
     */
    public void hideBanner() {
        if (null != admobBanner) {
            admobBanner.hideBanner();
            admobBanner.preloadBanner();
        }
    }
}

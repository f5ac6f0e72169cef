package com.gallavo;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.gallavo.admobad.AdmobAdManager;
import com.gallavo.admobad.FullAdmobAdManager;
import com.gallavo.facebookad.FbAdManager;
import com.gallavo.facebookad.FullFbAdManager;
import com.gallavo.interfaze.IFbAdErrorListener;

/**
 * Single entry point for the game's ad requests. initAd sets up the Facebook and AdMob managers,
 * and each show method goes to a Facebook manager first. When Facebook fails it reports back
 * through the IFbAdErrorListener callbacks here, and each callback moves to the matching AdMob
 * manager. AdmobAdManager reads the public isShowBanner and isShowAreaNative flags to decide
 * whether a loaded AdMob ad is displayed.
 */
public class AdController implements IFbAdErrorListener {

    @SuppressLint("StaticFieldLeak")
    private volatile static AdController adController;

    private Activity mainActivity;
    public boolean isShowBanner = true;
    public boolean isShowAreaNative = false;


    private AdController() {

    }

    public static AdController getInstance() {
        if (adController == null) {
            synchronized (AdController.class) {
                if (adController == null) {
                    adController = new AdController();
                }
            }
        }
        return adController;
    }

    /**
     * If one manager throws, the exception is caught and logged, so the caller keeps running. The
     * managers after it in this sequence are then never initialised.
     */
    public void initAd(Activity mainActivity) {
        this.mainActivity = mainActivity;
        try {
            MyLog.showLog("initAdController");
            FbAdManager.getInstance().init(mainActivity, this);
            AdmobAdManager.getInstance().init(mainActivity);
            FullFbAdManager.getInstance().init(mainActivity, this);
            FullAdmobAdManager.getInstance().init(mainActivity);
            FullFbAdManager.getInstance().preloadAd();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.showLog(e.getMessage());
        }
    }

    public void showBanner() {
        FbAdManager.getInstance().loadBanner();
    }

    public void showInterstitial() {
        FbAdManager.getInstance().showInterstitial();
    }

    public void showAreaNative() {
        FbAdManager.getInstance().showAreaNative();
    }

    /**
     * A preloaded full-screen Facebook native is shown through onCreate. Otherwise the same AdMob
     * fallback as a Facebook error is used, and Facebook is preloaded so a later call can use it.
     */
    public void showNative() {
        if (FullFbAdManager.getInstance().isLoaded()) {
            FullFbAdManager.getInstance().onCreate();
        } else {
            onFbNativeError();
            FullFbAdManager.getInstance().preloadAd();
        }
    }

    @Override
    public void onFbBannerLoaded() {
    }

    /**
     * The AdMob banner is displayed when it finishes loading, but only while isShowBanner is true.
     */
    @Override
    public void onFbBannerError() {//fb广告加载失败

        MyLog.showLog("Controller onFbBannerError");
        AdmobAdManager.getInstance().showAdmobBanner();
    }

    @Override
    public void onFbNativeBannerError() {
        MyLog.showLog("onFbNativeBannerError In AdController");
    }

    @Override
    public void onFbNativeError() {
        MyLog.showLog("onFbNativeError");
        FullAdmobAdManager.getInstance().load();
    }

	/**
	 * AdmobAdManager shows the AdMob interstitial as soon as it loads, so this single call both
	 * loads and shows the replacement.
	 */
	@Override
    public void onFbInterstitialError() {
        MyLog.showLog("Fb Interstitial Error callback 107 in AdController");
        AdmobAdManager.getInstance().loadInterstitial();
    }

    /**
     * The AdMob area native is registered on load only while isShowAreaNative is true.
     */
    @Override
    public void onFbAreaNativeError() {
        MyLog.showLog("onFbAreaNativeError");
        AdmobAdManager.getInstance().loadAdmobAreaNative();
    }

    @Override
    public void onFbAreaNativeLoaded() {

    }


    public void onDestroy() {
        FbAdManager.getInstance().onDestroy();
        AdmobAdManager.getInstance().onDestroy();
    }

    /**
     * Hides on both networks, because either one may be the ad currently on screen.
     */
    public void hideAreaNative() {
        FbAdManager.getInstance().hideAreaNative();
        AdmobAdManager.getInstance().hideAreaNative();
    }

    public void hideBanner() {
        FbAdManager.getInstance().hideBanner();
        AdmobAdManager.getInstance().hideBanner();
    }
}

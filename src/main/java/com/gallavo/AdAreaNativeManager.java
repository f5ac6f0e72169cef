/*
 * Keeps one shared pair of exit-screen native ads, one from the Facebook SDK and one from AdMob,
 * and picks which one to show. The Facebook ad is used when it reports itself loaded. Otherwise,
 * or when Facebook reports a load error, the AdMob ad is loaded instead. Either ad hands its
 * finished view back through callbackView, which passes it to the registered IViewListener. init
 * must run before loadAds, onDestroy or hideView, because those methods use the ad objects that
 * init creates.
 */
package com.gallavo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.gallavo.admobad.AdmobExitNative;
import com.gallavo.facebookad.FbAdExitNative;
import com.gallavo.interfaze.IExitNativeListener;
import com.gallavo.interfaze.IViewListener;
import com.facebook.ads.Ad;

public class AdAreaNativeManager implements IExitNativeListener {

    /**
     * The singleton keeps the Context given to init for the rest of the process, so the
     * static-field leak lint warning is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static AdAreaNativeManager controller;
    private Context context;
    private FbAdExitNative fbAdExitNative;
    private AdmobExitNative admobExitNative;
    private IViewListener iViewListener;

    private AdAreaNativeManager() {

    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static AdAreaNativeManager getInstance() {
        if (null == controller) {
            synchronized (AdAreaNativeManager.class) {
                if (null == controller) {
                    controller = new AdAreaNativeManager();
                }
            }
        }

        return controller;
    }

    /**
     * Builds both ads with this manager as their listener and starts preloading at once. Calling
     * init again replaces both ad objects with new ones.
     */
    public void init(Context context) {
        this.context = context;
        fbAdExitNative = new FbAdExitNative(context, AdCommonVar.FbExitAreaNativePID, this);
        admobExitNative = new AdmobExitNative(context, AdCommonVar.AdmobExitAreaNativePID, this);
        preLoadAd();
    }

    public void preLoadAd() {
        if (null != fbAdExitNative) {
            fbAdExitNative.preloadAd();
        }
        if (null != admobExitNative) {
            admobExitNative.preloadAd();
        }
    }

    public void setiViewListener(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    /**
     * When Facebook has nothing ready, AdMob is asked for an ad right away and Facebook is
     * preloaded again for the next call.
     */
    public void loadAds() {
        if (null != fbAdExitNative && fbAdExitNative.isLoaded()) {
            fbAdExitNative.loadAd();
        } else {
            loadAdmobAd();
            fbAdExitNative.preloadAd();
        }
    }

    private void loadAdmobAd() {
        if (null != admobExitNative) {
            admobExitNative.loadAd();
        }
    }


    /**
     * This is the fallback path: a Facebook failure turns into an AdMob load.
     */
    @Override
    public void onFbLoadError() {
        loadAdmobAd();
    }

    @Override
    public void onFbClicked(Ad ad) {

    }

    @Override
    public void onAdmobLoadError() {

    }

    @Override
    public void onAdmobClicked() {

    }

    /**
     * If no listener is registered, the view is dropped.
     */
    @Override
    public void callbackView(View view) {
        if (null != iViewListener) {
            iViewListener.adViewShow(view);
        }
    }

    public void onDestroy() {
        fbAdExitNative.onDestroy();
        admobExitNative.onDestroy();
    }

    public void hideView() {
        admobExitNative.removeAll();
        fbAdExitNative.removeView();
    }

}

/*
 * Loads one banner anchored to the bottom of the screen, and lets callers hide or show it. Loading
 * starts only after the ad SDK has finished initializing. A single shared instance holds the
 * banner view. init creates the banner and starts loading it, and the ready callback then attaches
 * the view to the activity on the UI thread.
 */
package com.gallavo.adtimingad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;

public class AtBanner {
    private BannerAd bannerAd;

    private static AtBanner atBanner;

    private AtBanner() {

    }

    public static AtBanner getInstance() {
        if(atBanner == null){
            atBanner = new AtBanner();
        }
        return atBanner;
    }

    /**
     * Returns without creating a banner unless AtController recorded a successful SDK init (flag
     * value 1). Until a banner exists, hideBanner and showBanner do nothing.
     */
    public void init(Activity activity){
        if (AtController.adInitFlag != 1) {
            return;
        }
        BannerAdListener listener = new BannerAdListener() {

            @Override
            public void onADReady() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParam.gravity = Gravity.BOTTOM;
                            // The parent check stops a repeated ready callback from adding the
                            // same view a second time, which would fail because a view can have
                            // only one parent.
                            if(bannerAd.getParent() == null){
                                activity.addContentView(bannerAd, layoutParam);
                            }
                            Log.d("InitUtils", "banner onADReady");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onADClick() {
                // This flag lets AtOnResumeAd skip its resume ad when the user returns from the
                // clicked banner.
                AtController.isAdClick = true;
            }

            @Override
            public void onADFail(String error) {
                Log.d("InitUtils", "Ad banner error = " + error);
            }
        };
        bannerAd = new BannerAd(activity.getApplicationContext(), "1189");
        bannerAd.setListener(listener);
        bannerAd.loadAd(activity.getApplicationContext());
    }

    public void hideBanner() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.INVISIBLE);
        }
    }
    public void showBanner() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.VISIBLE);
        }

    }
}

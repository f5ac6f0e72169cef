/*
 * Loads and shows an AdMob banner at the bottom centre of the activity. loadBanner() reports a
 * banner that is already loaded or requests one with this object as its listener, whose callbacks
 * notify the state listener. preloadBanner() fetches a spare banner in the background that
 * replaces adView once it loads, and hideBanner() starts such a preload after taking the banner
 * off screen. addAdViewShow() puts adView into a bottom-aligned container, and onDestroy()
 * releases both views.
 */
package com.gallavo.admobad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Serves as the AdListener of the view created by loadBanner(); preloaded views get their own
 * anonymous listener, which does not notify the state listener.
 */
public class AdmobBanner extends AdListener {

    private AdView adView, preloadView;
    private LinearLayout linearLayout;
    /**
     * Set by either successful load and cleared only by onDestroy(); while set, loadBanner()
     * reports success at once without a request.
     */
    private boolean isLoaded = false;
    /**
     * Set by loadAd() for every request and cleared on each answer; preloadBanner() returns early
     * while it is set.
     */
    private boolean isLoading = false;
    private Activity activity;
    private String placeId;
    private IAdmobStateListener iAdmobStateListener;

    public AdmobBanner(Activity activity, String bannerId, IAdmobStateListener listener) {
        this.activity = activity;
        placeId = bannerId;
        iAdmobStateListener = listener;
    }

    /**
     * Expects adView to have been set by loadBanner() or a preload. Detaching the earlier
     * container first stops repeated calls from adding it twice; when the controller hides
     * banners, it preloads instead.
     */
    void addAdViewShow() {
        if (linearLayout == null) {
            linearLayout = new LinearLayout(activity);
        }
        removeAd();
        linearLayout.setGravity(Gravity.BOTTOM);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        if (AdController.getInstance().isShowBanner) {
            MyLog.showLog("AdmobBannerShowing");
            linearLayout.addView(adView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(linearLayout, params);
        } else {
            hideBanner();
        }
    }

    private void removeAd() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (linearLayout.getParent() != null) {
                ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
            }
        }
    }

    void hideBanner() {
        removeAd();
        preloadBanner();
    }

    public void onDestroy() {
        removeAd();
        linearLayout = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (preloadView != null) {
            preloadView.destroy();
            preloadView = null;
        }

        isLoaded = false;
    }

    void preloadBanner() {
        if (isLoading)
            return;
        isLoading = true;
        preloadView = new AdView(activity);
        preloadView.setAdSize(AdSize.BANNER);
        preloadView.setAdUnitId(placeId);
        preloadView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoaded = true;
                // The preloaded view replaces the current one only after it has loaded, so a
                // preload in progress does not displace the banner being shown.
                adView = preloadView;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                isLoading = false;
                // The failed view is never shown, so it is released here.
                preloadView.destroy();
            }
        });
        loadAd(preloadView);
    }

    void loadBanner() {
        if (isLoaded) {
            iAdmobStateListener.onAdBannerLoaded();
        } else {
            isLoading = true;
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(placeId);
            adView.setAdListener(this);
            loadAd(adView);
        }
    }

    private void loadAd(AdView adView) {
        AdRequest adRequest;
        if (TextUtils.isEmpty(AdCommonVar.testDivice)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        }
        isLoading = true;
        adView.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        MyLog.showLog("admob banner finishes loading");
        isLoaded = true;
        isLoading = false;
        iAdmobStateListener.onAdBannerLoaded();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        MyLog.showLog("admob Banner errorCode: " + i);
        iAdmobStateListener.onAdBannerError();
        isLoading = false;
    }
}

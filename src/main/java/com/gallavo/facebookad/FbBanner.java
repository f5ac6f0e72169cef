/*
 * Wraps a 50-high banner AdView for one activity and pins it to the bottom of the activity's
 * content. An ad can be loaded on demand in addAndLoad, or in advance by preloadAd. A successful
 * preload swaps its view into adView and sets isLoaded, so the next addAndLoad shows that view
 * without a request. The isLoading flag is set by both load paths but checked only by preloadAd.
 * removeAd detaches any shown view before each show, and onDestroy releases the view and clears
 * isLoaded.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallavo.AdController;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FbBanner implements AdListener {

    private Activity activity;
    private AdView adView;
    private String placeId;
    private boolean isLoaded;
    private IFbLoadStateListener stateListener;
    private LinearLayout linearLayout;
    private boolean isLoading;
    private AdView adPreloadView;

    FbBanner(Activity activity, String placeId, IFbLoadStateListener stateListener) {
        this.activity = activity;
        this.placeId = placeId;
        this.stateListener = stateListener;
    }

    /**
     * Detaches the current banner first, because a View that still has a parent cannot be added to
     * a new container.
     */
    void addAndLoad() {
        removeAd();
        // The preloaded view is shown with no network request. isLoaded stays true here, so later
        // calls show the same view again.
        if (isLoaded) {
            loadAdShow();
        } else {
            isLoading = true;
            // The view detached above is replaced, so it is released first.
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(activity, placeId, AdSize.BANNER_HEIGHT_50);
            // Results of this load go to this class's onAdLoaded and onError, which only report to
            // stateListener and do not put the view on screen.
            adView.setAdListener(this);
            adView.loadAd();
        }
    }

    void preloadAd() {
        if (!isLoading) {
            isLoading = true;
            adPreloadView = new AdView(activity, placeId, AdSize.BANNER_HEIGHT_50);
            // A preload failure is only logged and never reaches stateListener. Clearing isLoading
            // lets a later preloadAd try again.
            adPreloadView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    MyLog.showLog("FbBannerAdPreload onError: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isLoaded = true;
                    isLoading = false;
                    adView = adPreloadView;
                    // Points the now-current view at this instance, so clicks on the shown banner
                    // reach stateListener through onAdClicked.
                    adView.setAdListener(FbBanner.this);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adPreloadView.loadAd();
        }
    }

    void loadAdShow() {
        if (adView != null) {
            // A new wrapper is built for each show. Its bottom gravity and match-parent size place
            // the banner along the bottom edge, above the existing content.
            linearLayout = new LinearLayout(activity);
            linearLayout.setGravity(Gravity.BOTTOM);
            linearLayout.addView(adView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // When isShowBanner is false, the wrapper is built but never attached, so nothing
            // appears.
            if (AdController.getInstance().isShowBanner) {
                activity.addContentView(linearLayout, params);
            }
        }
    }

    /**
     * Does nothing until a banner has been shown once, since linearLayout is null before then. It
     * removes adView from the wrapper and from any other parent, then detaches the wrapper itself.
     */
    void removeAd() {
        if (linearLayout != null) {
            linearLayout.removeView(adView);
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) (adView.getParent())).removeView(adView);
            }
            if (linearLayout.getParent() != null) {
                ((ViewGroup) (linearLayout.getParent())).removeView(linearLayout);
            }
        }
    }

    void onDestroy() {
        removeAd();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (linearLayout != null) {
            linearLayout = null;
        }
        // With adView null and isLoaded false, loadAdShow does nothing until addAndLoad loads a
        // new view.
        isLoaded = false;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Clearing the flag here lets preloadAd start again after a failed load.
        isLoading = false;
        stateListener.onAdBannerError(adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        isLoading = false;
        stateListener.onAdBannerLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        stateListener.onAdBannerClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}

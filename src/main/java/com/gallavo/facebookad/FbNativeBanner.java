/*
 * Shows a native ad laid out as a bottom banner in the given activity. loadNativeBannerAd either
 * reports at once that a preloaded ad is ready or starts a fresh NativeAd load, reporting the
 * result through iFbLoadStateListener. registerView needs a loaded ad in mNativeAd, since it reads
 * the icon, title and body from it straight away. It inflates the banner layout, adds the
 * AdChoices view, registers the views for clicks and then starts preloadBanner. A successful
 * preload swaps mBannerAd into mNativeAd and sets isAdLoaded. hideBanner and onDestroy both remove
 * the wrapper, and onDestroy also destroys the ads.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AdController;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.candy.sweet.matchr.oooo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBanner implements AdListener {

    private Activity mActivity;
    private NativeAd mNativeAd;
    private String placeId;
    private boolean isAdLoaded = false;
    private IFbLoadStateListener iFbLoadStateListener;
    private boolean isLoading = false;
    private NativeAd mBannerAd;
    private LinearLayout linearLayout;

    FbNativeBanner(Activity activity, String placeId, IFbLoadStateListener fbLoadStateListener) {
        this.mActivity = activity;
        this.placeId = placeId;
        iFbLoadStateListener = fbLoadStateListener;
    }

    void loadNativeBannerAd() {
        Log.e("renk>FbBannerLoading", "loadNativeBannerAd");
        if (isAdLoaded) {
            // On the preloaded path the listener receives null rather than an Ad, so it must not
            // depend on that argument. isAdLoaded stays true.
            iFbLoadStateListener.onAdNativeBannerLoaded(null);
        } else {
            isLoading = true;
            mNativeAd = new NativeAd(mActivity, placeId);
            mNativeAd.setAdListener(this);
            isAdLoaded = false;
            // MediaCacheFlag.ALL asks the SDK to cache the ad's media as part of the load.
            mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    void preloadBanner() {
        // Skipped while any load started by this class is still running, because both load paths
        // set isLoading.
        if (!isLoading) {
            isLoading = true;
            mBannerAd = new NativeAd(mActivity, placeId);
            mBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isAdLoaded = true;
                    isLoading = false;
                    // After this swap, registerView shows the preloaded ad. Events for that ad
                    // then go to this class's callbacks, which forward them to the listener.
                    mNativeAd = mBannerAd;
                    mNativeAd.setAdListener(FbNativeBanner.this);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            mBannerAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * Runs on every show. It drops any earlier wrapper and adds a new empty one to the activity,
     * even when isShowBanner later keeps the ad out of it.
     */
    private void addBanner() {
        removeAll();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout = new LinearLayout(mActivity);
        linearLayout.setGravity(Gravity.BOTTOM);
        mActivity.addContentView(linearLayout, layoutParams);
    }

    void registerView() {
        addBanner();
        // The layout is inflated with a null root, so its own root layout params are dropped. That
        // is why the size is set again further down.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.ad_banner_fb_layout, null);
        ImageView icon = relativeLayout.findViewById(R.id.ad_icon_bf);
        TextView title = relativeLayout.findViewById(R.id.ad_title_bf);
        TextView body = relativeLayout.findViewById(R.id.ad_body_bf);
        TextView installBtn = relativeLayout.findViewById(R.id.ad_installBtn_bf);
        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), icon);
        title.setText(mNativeAd.getAdTitle());
        body.setText(mNativeAd.getAdBody());
        // These are the views registered as clickable for the ad. The install button is clickable
        // but its text is not set from the ad here.
        List<View> list = new ArrayList<>();
        list.add(icon);
        list.add(title);
        list.add(body);
        list.add(installBtn);
        AdChoicesView choicesView = new AdChoicesView(mActivity, mNativeAd, true);
        RelativeLayout.LayoutParams paramsChoice = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the AdChoices view to the bottom-left corner inside the banner.
        paramsChoice.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsChoice.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.addView(choicesView, paramsChoice);
        // The banner is full width, and its height is whatever ScreenSize.getDimen returns for 50.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenSize.getDimen(mActivity, 50)));
        mNativeAd.registerViewForInteraction(relativeLayout, list);
        if (relativeLayout.getParent() != null) {
            ((ViewGroup) (relativeLayout.getParent())).removeView(relativeLayout);
        }
        // When banners are switched off, the wrapper stays attached but empty.
        if (AdController.getInstance().isShowBanner) {
            linearLayout.addView(relativeLayout);
        }
        // Starts loading the next ad while this one is on screen, so the next loadNativeBannerAd
        // can report ready at once. This does nothing if a load is already running.
        preloadBanner();
    }

    /**
     * Calling this again does nothing, because the wrapper reference is cleared at the end.
     */
    private void removeAll() {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (linearLayout.getParent() != null) {
                ((ViewGroup) (linearLayout.getParent())).removeView(linearLayout);
            }
            linearLayout = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        isLoading = false;
        iFbLoadStateListener.onAdNativeBannerError(adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only reports the load. Putting the ad on screen is left to whoever calls registerView.
        isAdLoaded = true;
        isLoading = false;
        iFbLoadStateListener.onAdNativeBannerLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        iFbLoadStateListener.onAdNativeBannerClick(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("renk>FbBannerLogging", "onLoggingImpression");
    }

    /**
     * Keeps mNativeAd and isAdLoaded, so a later registerView can show the same ad again.
     */
    void hideBanner() {
        removeAll();
    }

    public void onDestroy() {
        removeAll();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        isAdLoaded = false;
    }

    public boolean isLoaded() {
        return isAdLoaded;
    }
}

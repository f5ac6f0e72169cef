/*
 * Loads a native ad through the mdt NativeAd SDK, fills an inflated layout with its icon, media
 * image, title, body and button text, and hands a fixed-size RelativeLayout holding the result to
 * IExitNativeListener.callbackView. preloadAd fetches an ad ahead of time and stores it in
 * mNativeAd, mAdInfo and mNativeAdView, so a later loadAd can render at once. Without a preload,
 * loadAd makes a new request, and onADReady renders when it arrives. The isLoaded and isLoading
 * flags are shared by both paths. onDestroy nulls the ad references, so a ready callback arriving
 * afterwards only ends the load.
 */
package com.gallavo.facebookad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.adtimingad.AtController;
import com.gallavo.interfaze.IExitNativeListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.aiming.mdt.sdk.bean.Img;
import com.candy.sweet.matchr.oooo.R;

import java.util.ArrayList;
import java.util.List;

public class FbAdExitNative implements NativeAdListener {
    private Context context;
    private String placeId;
    private IExitNativeListener listener;
    /**
     * Wrapper view taken from the SDK for the ready ad; onCreateView adds the inflated content
     * into it and then puts it into mRelativeLayout.
     */
    private NativeAdView mNativeAdView;
    /**
     * Container handed to the listener. It is built once in the constructor and emptied before
     * each render, so every callbackView call receives the same instance.
     */
    private RelativeLayout mRelativeLayout;

    private NativeAd mNativeAd;
    /**
     * Request started by preloadAd; once ready it is also copied into mNativeAd, and onDestroy
     * nulls it so a late ready callback is ignored.
     */
    private NativeAd mPreLoad;
    private AdInfo mAdInfo;

    /**
     * Starting values only: the constructor replaces both with ScreenSize.getDimen's result, and
     * the container and every inflated content view use the replaced values.
     */
    private int mWidth = 320;
    private int mHeight = 250;

    /**
     * isLoaded is set by either ready callback and cleared only by onDestroy; isLoading is set by
     * both load paths but checked only by preloadAd.
     */
    private boolean isLoaded = false;
    private boolean isLoading = false;

    public FbAdExitNative(Context context, String placeId, IExitNativeListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;

        mRelativeLayout = new RelativeLayout(context);
        mWidth = ScreenSize.getDimen(context, mWidth);
        mHeight = ScreenSize.getDimen(context, mHeight);
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
    }

    /**
     * A finished preload is rendered at once without a request; otherwise a new request is made
     * and rendering waits for onADReady. Rendering does not clear isLoaded, so repeated calls
     * reuse the same ad until onDestroy.
     */
    public void loadAd() {
        if (isLoaded) {
            onCreateView();
        } else {
            isLoading = true;
            mNativeAd = new NativeAd(context, "1106");
            mNativeAd.setListener(this);
            mNativeAd.loadAd(context);
        }
    }

    /**
     * Does nothing while a request is in flight or unless AtController.adInitFlag is 1. The ready
     * ad is stored, not shown.
     */
    public void preloadAd() {
        if (!isLoading) {
            if (AtController.adInitFlag == 1) {
                isLoading = true;
                mPreLoad = new NativeAd(context, "1192");
                mPreLoad.setListener(new NativeAdListener() {
                    @Override
                    public void onADReady(AdInfo adInfo) {
                        // onDestroy has dropped this preload; only the load ends.
                        if (mPreLoad == null) {
                            isLoading = false;
                            return;
                        }
                        isLoaded = true;
                        isLoading = false;
                        // Promotes the preloaded ad so loadAd can render it. Its clicks still go
                        // to this anonymous listener, which sets AtController.isAdClick but never
                        // calls listener.onFbClicked.
                        mNativeAd = mPreLoad;
                        mAdInfo = adInfo;
                        mNativeAdView = mPreLoad.getNativeAdView(context);
                        Log.d("InitUtils", "Ad native onADReady");
                    }

                    @Override
                    public void onADClick(AdInfo adInfo) {
                        AtController.isAdClick = true;
                    }

                    @Override
                    public void onADFail(String s) {
                        // A failed preload is only logged; the listener hears nothing, and
                        // isLoaded keeps its previous value.
                        isLoading = false;
                        Log.d("InitUtils", "At native error = " + s);
                    }
                });
                mPreLoad.loadAd(context);
            }
        }
    }

    /**
     * Ready callback for a request made by loadAd; unlike a preload, the ad is rendered straight
     * away.
     */
    @Override
    public void onADReady(AdInfo adInfo) {
        // onDestroy has dropped the requested ad; only the load ends.
        if (mNativeAd == null) {
            isLoading = false;
            return;
        }
        mAdInfo = adInfo;
        isLoaded = true;
        isLoading = false;
        mNativeAdView = mNativeAd.getNativeAdView(context);
        onCreateView();
    }

    @Override
    public void onADFail(String s) {
        // Reported before isLoading is cleared; isLoaded is left as it was.
        listener.onFbLoadError();
        isLoading = false;
        MyLog.showLog("Fb Ad exit load " + s);
    }

    @Override
    public void onADClick(AdInfo adInfo) {
        listener.onFbClicked(null);
        AtController.isAdClick = true;
    }

    private int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    /**
     * Needs mAdInfo and mNativeAdView from a ready callback. Inflates fresh content on each call
     * and registers icon, title, button, body and media as click views.
     */
    private void onCreateView() {
        RelativeLayout adContentView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(getLayoutId(), null);
        adContentView.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
        List<View> listClicks = new ArrayList<>();
        ImageView iconView = adContentView.findViewById(R.id.ad_nativeAdIcon_cn);
        com.facebook.ads.NativeAd.Image icon = new com.facebook.ads.NativeAd.Image(
                mAdInfo.getIconUrl(), 50, 50);
        com.facebook.ads.NativeAd.downloadAndDisplayImage(icon, iconView);
        ImageView imageView = adContentView.findViewById(R.id.ad_nativeAdMedia_cn);
        Img img = mAdInfo.getImg();
        // Without an Img the media view keeps the layout's own content, but it is still added to
        // listClicks below.
        if (img != null) {
            com.facebook.ads.NativeAd.Image cacheImg = new com.facebook.ads.NativeAd.Image(
                    img.getUrl(), img.getWidth(), img.getHeight());
            com.facebook.ads.NativeAd.downloadAndDisplayImage(cacheImg, imageView);
        }
        TextView titleView = adContentView.findViewById(R.id.ad_nativeAdTitle_cn);
        titleView.setText(mAdInfo.getTitle());
        TextView bodyTextView = adContentView.findViewById(R.id.ad_nativeAdDesc_cn);
        bodyTextView.setText(mAdInfo.getDesc());
        TextView nativeAdCallToAction = adContentView
                .findViewById(R.id.ad_nativeAdCallToAction_cn);
        nativeAdCallToAction.setText(mAdInfo.getCallToActionText());
        listClicks.add(iconView);
        listClicks.add(titleView);
        listClicks.add(nativeAdCallToAction);
        listClicks.add(bodyTextView);
        listClicks.add(imageView);
        // Clearing the container also detaches mNativeAdView left by a previous render, so addView
        // below is not given a view that already has a parent.
        mRelativeLayout.removeAllViews();
        if (adContentView.getParent() != null) {
            ((ViewGroup) adContentView.getParent()).removeView(adContentView);
        }
        mNativeAdView.addAdView(adContentView);
        mNativeAdView.setCallToActionViews(listClicks);
        mRelativeLayout.addView(mNativeAdView);
        listener.callbackView(mRelativeLayout);
    }

    /**
     * isLoading is not reset here; a pending ready callback clears it after finding its ad
     * reference null.
     */
    public void onDestroy() {
        isLoaded = false;
        removeView();
        if (mNativeAd != null) {
            mNativeAd = null;
        }
        if (mPreLoad != null) {
            mPreLoad = null;
        }
    }

    /**
     * On its own this keeps the ad and isLoaded, so a later loadAd renders the stored ad again.
     */
    public void removeView() {
        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
            if (mRelativeLayout.getParent() != null) {
                ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            }
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}

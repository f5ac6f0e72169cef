/*
 * Shows a native ad from the mdt SDK in a container anchored to the bottom of an Activity. The
 * constructor adds an empty RelativeLayout to the Activity's content view. preloadAd fetches an ad
 * in the background and stores it. load either renders a ready ad through registerAd or requests
 * one whose onADReady tells the IFbLoadStateListener, which may call registerAd. registerAd builds
 * the content, wraps it in the SDK view, shows it and then starts the next preload. mWidth,
 * mHeight and getView come from AreaNativeAd.
 */
package com.gallavo.facebookad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AreaNativeAd;
import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.adtimingad.AtController;
import com.gallavo.interfaze.IFbLoadStateListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.aiming.mdt.sdk.bean.Img;
import com.candy.sweet.matchr.oooo.R;

import java.util.ArrayList;
import java.util.List;

public class FbAreaNativeAd extends AreaNativeAd implements NativeAdListener {

    private Activity activity;
    private NativeAd mPreload;
    private NativeAd mNativeAd;
    private NativeAdView mNativeAdView;
    private RelativeLayout mRelativeLayout;
    private AdInfo mAdInfo;
    private RelativeLayout mAdContentView;
    private boolean isLoaded = false;
    private boolean isLoading = false;
    private IFbLoadStateListener listener;
    /**
     * Placement id used by both the preload and the direct request.
     */
    private String placeId = "1191";

    FbAreaNativeAd(Activity context, IFbLoadStateListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
        addRootView();
    }

    private void addRootView() {
        mRelativeLayout = new RelativeLayout(activity);
        // Width is the inherited mWidth and height is 190 scaled by ScreenSize.getDimen; the
        // container sits at the bottom centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, ScreenSize.getDimen(activity, 190));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mRelativeLayout, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    void preloadAd() {
        MyLog.showLog("FbAreaNativePreLoading");
        // At most one request through this check; it also needs AtController.adInitFlag equal to
        // 1. The ready ad is stored without notifying listener.
        if (!isLoading) {
            if (AtController.adInitFlag == 1) {
                isLoading = true;
                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onADReady(AdInfo adInfo) {
                        isLoaded = true;
                        isLoading = false;
                        // Promotes the preload so registerAd and load can use it.
                        mNativeAd = mPreload;
                        mAdInfo = adInfo;
                        Log.d("InitUtils", "Area At native onADReady");
                    }

                    @Override
                    public void onADClick(AdInfo adInfo) {
                        AtController.isAdClick = true;
                    }

                    @Override
                    public void onADFail(String s) {
                        isLoading = false;
                        Log.d("InitUtils", "Area At native error = " + s);
                    }
                };
                mPreload = new NativeAd(activity, placeId);
                mPreload.setListener(listener);
                mPreload.loadAd(activity);
            }
        }
    }

    /**
     * Falls back to mPreload when mNativeAd is null, and renders only with both an ad and mAdInfo.
     * If the SDK gives no view it returns before preloading; otherwise the next preload always
     * starts, even when nothing was rendered.
     */
    @Override
    public void registerAd() {
        if (mNativeAd == null && mPreload != null) {
            mNativeAd = mPreload;
        }
        if (mNativeAd != null && mAdInfo != null) {
            mAdContentView = (RelativeLayout) LayoutInflater.from(activity).inflate(getLayoutId(), null);
            mAdContentView.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
            ImageView iconView = mAdContentView.findViewById(R.id.ad_nativeAdIcon_cn);
            // Icon size in pixels: 60 times the display density, so a density of 2.0 gives 120 by
            // 120.
            int size = (int) (60 * activity.getResources().getDisplayMetrics().density);
            com.facebook.ads.NativeAd.Image icon = new com.facebook.ads.NativeAd.Image(mAdInfo.getIconUrl(), size, size);
            com.facebook.ads.NativeAd.downloadAndDisplayImage(icon, iconView);
            TextView titleView = mAdContentView.findViewById(R.id.ad_nativeAdTitle_cn);
            titleView.setText(mAdInfo.getTitle());
            TextView bodyTextView = mAdContentView.findViewById(R.id.ad_nativeAdDesc_cn);
            bodyTextView.setText(mAdInfo.getDesc());
            TextView nativeAdCallToAction = mAdContentView.findViewById(R.id.ad_nativeAdCallToAction_cn);
            nativeAdCallToAction.setText(mAdInfo.getCallToActionText());
            ImageView mediaView = mAdContentView.findViewById(R.id.ad_nativeAdMedia_cn);
            Img img = mAdInfo.getImg();
            if (img != null) {
                com.facebook.ads.NativeAd.Image cacheImg = new com.facebook.ads.NativeAd.Image(img.getUrl(), img.getWidth(), img.getHeight());
                com.facebook.ads.NativeAd.downloadAndDisplayImage(cacheImg, mediaView);
            }
            // Clears the previous render before a new SDK view is obtained.
            mRelativeLayout.removeAllViews();
            mNativeAdView = mNativeAd.getNativeAdView(activity);
            if (mNativeAdView == null) {// the SDK may not provide a view for this ad
                return;
            }
            mNativeAdView.addAdView(mAdContentView);
            List<View> listClicks = new ArrayList<>();
            listClicks.add(titleView);
            listClicks.add(bodyTextView);
            listClicks.add(nativeAdCallToAction);
            listClicks.add(mediaView);
            listClicks.add(iconView);
            mNativeAdView.setCallToActionViews(listClicks);
            mRelativeLayout.addView(mNativeAdView);
            addAdShow();
        }
        preloadAd();
    }

    private void addAdShow() {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
            parent.addView(getView(), params);
            // Places the content at the bottom centre, raised by 20 scaled with
            // ScreenSize.getDimen.
            mRelativeLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.bottomMargin = ScreenSize.getDimen(activity, 20);
            mRelativeLayout.addView(getView(), params2);
        }
    }

    /**
     * A ready ad is rendered at once. Otherwise a direct request starts unless one is in flight,
     * and isLoading is set either way. If a preload is in flight, its listener does not notify the
     * manager, so nothing is shown from this call.
     */
    @Override
    public void load() {
        Log.d("InitUtils", "FbAreaNativeLoading");
        if (isLoaded) {
            registerAd();
        } else {
            if (!isLoading) {
                mNativeAd = new NativeAd(activity, placeId);
                mNativeAd.setListener(this);
                mNativeAd.loadAd(activity);
            }
            isLoading = true;
        }
    }

    @Override
    public void onADReady(AdInfo adInfo) {
        isLoaded = true;
        // The manager calls registerAd from this callback when AdController.isShowAreaNative is
        // set.
        listener.onAreaNativeLoaded();
        isLoading = false;
        mAdInfo = adInfo;
        Log.d("InitUtils", "Area At native onADReady");
    }

    @Override
    public void onADFail(String s) {
        // No AdError is passed; the SDK's failure reason is only logged.
        listener.onAreaNativeError(null);
        isLoading = false;
        Log.d("InitUtils", "Area At native error = " + s);
    }

    @Override
    public void onADClick(AdInfo adInfo) {
        AtController.isAdClick = true;
    }

    /**
     * Detaches the SDK view from its parent and empties getView(); the bottom container stays in
     * the Activity for the next show.
     */
    void hideAreaNative() {
        if (mNativeAdView != null) {
            mNativeAdView.removeAllViews();
            if (mNativeAdView.getParent() != null) {
                ((ViewGroup) mNativeAdView.getParent()).removeView(mNativeAdView);
            }
        }
        if (mRelativeLayout != null) {
            getView().removeAllViews();
        }
    }

    /**
     * mPreload and mAdInfo are kept, so a later registerAd can still fall back to the preloaded
     * ad.
     */
    public void onDestroy() {
        hideAreaNative();
        isLoaded = false;
        mNativeAd = null;
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}

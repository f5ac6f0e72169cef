/*
 * Loads a native ad in the app-install or content format and hands a fixed-size RelativeLayout
 * holding the rendered ad to an IExitNativeListener. It can get ads in two ways. preloadAd stores
 * arriving ads in fields and sets isLoaded, so a later loadAd renders them at once through
 * registerAd. Otherwise loadAd requests with this object as the format listener, and the first ad
 * that arrives while isShow is false is rendered. registerAd inflates the asset layout and picks
 * one cached format; the populate methods bind that ad's assets into a native ad view and leave it
 * in mNativeAdView for registerAd to wrap. onDestroy detaches the container and destroys the
 * cached ads, so the next loadAd makes a new request.
 */
package com.gallavo.admobad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AdCommonVar;
import com.gallavo.MyLog;
import com.gallavo.ScreenSize;
import com.gallavo.interfaze.IExitNativeListener;
import com.candy.sweet.matchr.oooo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;
import java.util.Random;

public class AdmobExitNative implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {

    private Context context;
    private String placeId;
    private IExitNativeListener listener;
    /**
     * Outer container given to the listener. It is created in the constructor, emptied and
     * refilled on each registerAd, and nulled by onDestroy, after which registerAd builds a new
     * one.
     */
    private RelativeLayout mRelativeLayout;
    /**
     * Asset layout, inflated anew on each registerAd; the populate methods look up their asset
     * views in it, so it must be inflated before they run.
     */
    private RelativeLayout mAdContentView;

    private NativeAppInstallAdView mAppInstallAdView;
    private NativeContentAdView mContentAdView;
    /**
     * Whichever of the two format views the most recent populate call built; registerAd reads it
     * right after populating.
     */
    private NativeAdView mNativeAdView;
    private NativeContentAd mContentAd;
    private NativeAppInstallAd mAppInstallAd;
    /**
     * Set only by the preload callbacks and cleared only by onDestroy; while true, loadAd renders
     * cached ads instead of requesting.
     */
    private boolean isLoaded;
    /**
     * Becomes true once a populate call has run. The format callbacks render only while it is
     * false, so when both formats arrive for one request, only the first one is shown.
     */
    private boolean isShow;

    /**
     * Base size 320 by 250, converted once in the constructor by ScreenSize.getDimen; the
     * converted values size the container, the asset layout and both ad views.
     */
    private int mWidth = 320;
    private int mHeight = 250;

    public AdmobExitNative(Context context, String placeId, IExitNativeListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        mRelativeLayout = new RelativeLayout(context);
        mWidth = ScreenSize.getDimen(context, mWidth);
        mHeight = ScreenSize.getDimen(context, mHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        mRelativeLayout.setLayoutParams(params);
    }

    private int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    private void registerAd() {
        // With nothing cached it returns without calling the listener, so the caller gets no view.
        if (mContentAd == null && mAppInstallAd == null) return;
        // It is inflated without a parent, so the params set just below decide its size and
        // centring.
        mAdContentView = (RelativeLayout) LayoutInflater.from(context).inflate(getLayoutId(), null);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(mWidth, mHeight);
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAdContentView.setLayoutParams(rll);
        // With both formats cached, nextInt(2) picks one with even odds: 1 renders the app-install
        // ad and 0 the content ad, while the other stays cached.
        if (mContentAd != null && mAppInstallAd != null) {
            int r = new Random().nextInt(2);
            if (r == 1) {
                populateInstallAd();
            } else {
                populateContentAd();
            }
        } else if (mContentAd != null) {
            populateContentAd();
        } else if (mAppInstallAd != null) {
            populateInstallAd();
        }
        // After onDestroy nulled the container, a new one is built here; otherwise the previous ad
        // view is removed so the container holds only one ad.
        if (mRelativeLayout == null) {
            mRelativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mRelativeLayout.setLayoutParams(params);
        } else {
            mRelativeLayout.removeAllViews();
        }
        // The asset views sit inside the populated native ad view, so it sees the ad's impressions
        // and clicks.
        mNativeAdView.addView(mAdContentView);
        mRelativeLayout.addView(mNativeAdView);
        // While the container lives, every call hands over the same object, so a caller that
        // already attached it sees the new ad in place.
        listener.callbackView(mRelativeLayout);
    }

    /**
     * Builds an app-install ad view, maps the inflated asset views to its icon, headline, body,
     * call-to-action and image slots, fills them from mAppInstallAd, then binds the ad.
     * mAdContentView must already be inflated and mAppInstallAd must be non-null.
     */
    private void populateInstallAd() {
        mAppInstallAdView = new NativeAppInstallAdView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                mWidth, mHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAppInstallAdView.setLayoutParams(lp);
        ImageView adIcon = mAdContentView.findViewById(R.id.ad_nativeAdIcon_cn);
        TextView adTitle = mAdContentView.findViewById(R.id.ad_nativeAdTitle_cn);
        TextView adDesc = mAdContentView.findViewById(R.id.ad_nativeAdDesc_cn);
        TextView adCa = mAdContentView.findViewById(R.id.ad_nativeAdCallToAction_cn);
        ImageView adMedia = mAdContentView.findViewById(R.id.ad_nativeAdMedia_cn);

        mAppInstallAdView.setIconView(adIcon);
        mAppInstallAdView.setHeadlineView(adTitle);
        mAppInstallAdView.setBodyView(adDesc);
        mAppInstallAdView.setCallToActionView(adCa);
        mAppInstallAdView.setImageView(adMedia);

        mAdContentView.setClickable(true);
        ((TextView) mAppInstallAdView.getHeadlineView()).setText(mAppInstallAd.getHeadline());
        ((TextView) mAppInstallAdView.getBodyView()).setText(mAppInstallAd.getBody());
        ((TextView) mAppInstallAdView.getCallToActionView()).setText(mAppInstallAd.getCallToAction());
        ((ImageView) mAppInstallAdView.getIconView()).setImageDrawable(
                mAppInstallAd.getIcon().getDrawable());
        List<NativeAd.Image> images = mAppInstallAd.getImages();
        // Only the first image is shown; with an empty list the media view keeps its layout
        // default.
        if (images.size() > 0) {
            ((ImageView) mAppInstallAdView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }
        NativeAd.Image icon = mAppInstallAd.getIcon();
        if (null != icon) adIcon.setImageDrawable(icon.getDrawable());
        // The ad is bound only after every asset view is registered on the ad view.
        mAppInstallAdView.setNativeAd(mAppInstallAd);
        // registerAd adds this view to the container, and isShow stops later callbacks from
        // replacing it.
        mNativeAdView = mAppInstallAdView;
        isShow = true;
    }

    /**
     * Content-format counterpart. The same icon view serves as both the logo view and the
     * advertiser view, so it shows the logo or is hidden when there is none.
     */
    private void populateContentAd() {
        mContentAdView = new NativeContentAdView(context);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
                mWidth, mHeight);
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContentAdView.setLayoutParams(rll);
        ImageView adIcon = mAdContentView.findViewById(R.id.ad_nativeAdIcon_cn);
        TextView adTitle = mAdContentView.findViewById(R.id.ad_nativeAdTitle_cn);
        TextView adDesc = mAdContentView.findViewById(R.id.ad_nativeAdDesc_cn);
        TextView adCa = mAdContentView.findViewById(R.id.ad_nativeAdCallToAction_cn);
        ImageView adMedia = mAdContentView.findViewById(R.id.ad_nativeAdMedia_cn);

        mContentAdView.setHeadlineView(adTitle);
        mContentAdView.setBodyView(adDesc);
        mContentAdView.setCallToActionView(adCa);
        mContentAdView.setLogoView(adIcon);
        mContentAdView.setImageView(adMedia);
        mContentAdView.setAdvertiserView(adIcon);

        mAdContentView.setClickable(true);
        ((TextView) mContentAdView.getHeadlineView()).setText(mContentAd.getHeadline());
        ((TextView) mContentAdView.getBodyView()).setText(mContentAd.getBody());
        ((TextView) mContentAdView.getCallToActionView()).setText(mContentAd.getCallToAction());
        if (mContentAd.getLogo() != null) {
            if (mContentAd.getLogo().getDrawable() != null) {
                ((ImageView) mContentAdView.getAdvertiserView()).setImageDrawable(mContentAd.getLogo().getDrawable());
            }
        }
        List<NativeAd.Image> images = mContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) mContentAdView.getImageView()).setImageDrawable(
                    images.get(0).getDrawable());
        }
        // With no logo, the icon view is made INVISIBLE, so it keeps its space in the layout
        // rather than collapsing.
        NativeAd.Image logoImage = mContentAd.getLogo();
        if (null == logoImage) {
            mContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }
        mContentAdView.setNativeAd(mContentAd);
        mNativeAdView = mContentAdView;
        isShow = true;
    }

    /**
     * With preloaded ads it renders them at once. Otherwise it builds a loader that sends both
     * formats to this object's callbacks, which render an ad when it arrives; a failed request
     * calls onAdmobLoadError instead.
     */
    public void loadAd() {
        if (isLoaded) {
            // admob already data and can show
            MyLog.showLog("AdmobShowExitNativeAdOld");
            registerAd();
        } else {
            MyLog.showLog("showAdmobExitNativeAdNew");
            // admob do not have data, we should get data
            AdLoader.Builder builder = new AdLoader.Builder(context, placeId);
            builder.forContentAd(this);
            builder.forAppInstallAd(this);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    listener.onAdmobLoadError();
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();
            // Cleared so that the first ad from this request is rendered by the callbacks.
            isShow = false;
            setLoader(adLoader);
        }
    }

    /**
     * Builds a plain request, or one marked with AdCommonVar.testDivice when that value is
     * non-empty, and starts the loader with it.
     */
    private void setLoader(AdLoader adLoader) {
        AdRequest adRequest;
        if (TextUtils.isEmpty(AdCommonVar.testDivice)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        }
        adLoader.loadAd(adRequest);
    }

    /**
     * Requests ads without rendering them. The callbacks only store the ad and set isLoaded, so
     * the next loadAd shows it through registerAd. Either format may arrive, and a later arrival
     * of the same format overwrites its field.
     */
    public void preloadAd() {
        MyLog.showLog("Admob Exit Preload AdNative ...");
        AdLoader.Builder builder = new AdLoader.Builder(context, placeId);
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                isLoaded = true;
                mContentAd = nativeContentAd;
            }
        });
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                isLoaded = true;
                mAppInstallAd = nativeAppInstallAd;
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.showLog("Admob Exit Preload AdNative onAdLoaded");
            }
        }).build();
        // Also lets this object's own format callbacks render again.
        isShow = false;
        setLoader(adLoader);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        mAppInstallAd = nativeAppInstallAd;
        MyLog.showLog("Admob show ExitPreload AdNative AppInstallAdLoaded");
        // Renders only if nothing has been shown since the last request; otherwise the ad is just
        // cached.
        if (!isShow) {
            registerAd();
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        MyLog.showLog("showExitPreloadAdNativeContentAdLoaded");
        mContentAd = nativeContentAd;
        if (!isShow) {
            registerAd();
        }
    }

    /**
     * Empties the container and detaches it from its parent so it can be attached elsewhere later;
     * the container object itself is kept.
     */
    public void removeAll() {
        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
            if (null != mRelativeLayout.getParent()) {
                ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            }
        }
    }

    public void onDestroy() {
        removeAll();
        mRelativeLayout = null;
        // The ads below go, so the next loadAd requests a new one.
        isLoaded = false;

        if (mAppInstallAd != null) {
            mAppInstallAd.destroy();
            mAppInstallAd = null;
        }
        if (mContentAd != null) {
            mContentAd.destroy();
            mContentAd = null;
        }
    }
}

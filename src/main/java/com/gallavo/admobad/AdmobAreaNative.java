/*
 * Fetches AdMob native ads of two formats, app-install and content, for one ad unit and shows one
 * of them in a bottom-centred panel over the activity. load() either reports a preloaded ad at
 * once or sends a request whose callbacks store the ad and tell the listener, while preloadAd()
 * sends a silent request that only stores the ad and sets the preloaded flag. registerAd() then
 * inflates the asset layout, fills it from a stored ad through populateInstallAd() or
 * populateContentAd(), and attaches it when the controller allows. The stored ads, the flags and
 * the shared container are fields used by all of these, and onDestroy() clears them.
 */
package com.gallavo.admobad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.AreaNativeAd;
import com.gallavo.MyLog;
import com.gallavo.interfaze.IAdmobStateListener;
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

/**
 * Acts as its own loaded-listener for both formats, so the requests built in load() deliver their
 * ads to onAppInstallAdLoaded() and onContentAdLoaded().
 */
public class AdmobAreaNative extends AreaNativeAd implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {

    /**
     * Inflated asset layout with icon, title, description, call-to-action and media views; rebuilt
     * on each registerAd() and wrapped by whichever native ad view was populated last.
     */
    private RelativeLayout mAdDisplayLayout;
    private NativeAppInstallAd mAppInstallAd;
    private NativeAppInstallAdView mAppInstallAdView;
    private NativeContentAdView mContentAdView;
    private NativeContentAd mContentAd;
    /**
     * Set by the populate methods and added to the container in registerAd(); it stays null until
     * one of them has run.
     */
    private NativeAdView mNativeAdView;

    /**
     * False from the start of load() until a populate method runs; while false, a loaded ad is
     * reported to the listener, so after a view has been populated later loaded callbacks only
     * store their ad.
     */
    private boolean isShow = false;
    /**
     * Set only by preloadAd()'s callbacks and cleared by load() and onDestroy(); it marks a stored
     * ad that can be reported without a request.
     */
    private boolean isPreLoaded = false;
    /**
     * Set by setLoad() before each request and cleared when that request returns an ad or fails,
     * so preloadAd() does not start a request while one is pending.
     */
    private boolean isLoading = false;
    private Activity activity;
    private String placeId;
    private IAdmobStateListener listener;

    AdmobAreaNative(Activity context, String placeId, IAdmobStateListener iAdmobStateListener) {
        super(context);
        activity = context;
        this.placeId = placeId;
        listener = iAdmobStateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_candy_native_ad;
    }

    @Override
    public void registerAd() {
        // Nothing is shown until a load or preload callback has stored at least one format.
        if (mContentAd == null && mAppInstallAd == null) {
            return;
        }
        mAdDisplayLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // The same bottom-centred mWidth by mHeight params size the asset layout here and the
        // native ad view when it is added to the container below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdDisplayLayout.setLayoutParams(params);

        // When both formats are available, pick one at random
        if (mContentAd != null && mAppInstallAd != null) {
            Random random = new Random();
            // nextInt(2) yields 0 or 1, so with both formats stored, 1 shows the install ad and 0
            // the content ad, each about half the time.
            int randomNum = random.nextInt(2);
            if (randomNum == 1) {
                populateInstallAd();
            } else {
                populateContentAd();
            }
        } else if (mContentAd != null) {
            populateContentAd();
        } else if (mAppInstallAd != null) {
            populateInstallAd();
        }

        // Runs after populating: it empties and detaches the container from an earlier call, so a
        // repeated registerAd() replaces the shown ad instead of stacking a second one; the new
        // layout has no parent yet, so that part does nothing here.
        hideAdLayout();
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // If the controller disallows the area native, the ad is populated but left unattached and
        // the container stays empty.
        if (AdController.getInstance().isShowAreaNative) {
            // onDestroy() drops the container, so an ad registered after it gets a new one.
            if (mRelativeLayout == null) {
                mRelativeLayout = new RelativeLayout(activity);
            }
            // The asset views sit inside the populated native ad view, which takes the layout's
            // place at the bottom, so it sees the ad's impressions and clicks.
            mNativeAdView.addView(mAdDisplayLayout);
            mRelativeLayout.addView(mNativeAdView, params);
            activity.addContentView(mRelativeLayout, param);
        }
    }

    /**
     * Only detaches and empties views; the fields stay set so registerAd() can reuse the
     * container.
     */
    void hideAdLayout() {
        if (mAdDisplayLayout != null && mAdDisplayLayout.getParent() != null) {
            ((ViewGroup) mAdDisplayLayout.getParent()).removeView(mAdDisplayLayout);
        }

        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
            if (mRelativeLayout.getParent() != null) {
                ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            }
        }
    }

    /**
     * Also drops both stored ads and the preloaded flag, so registerAd() returns at once until a
     * new ad arrives, and load() sends a fresh request.
     */
    public void onDestroy() {
        hideAdLayout();
        mRelativeLayout = null;
        mAdDisplayLayout = null;
        mContentAd = null;
        mAppInstallAd = null;
        isPreLoaded = false;
    }

    /**
     * Requires mAdDisplayLayout to be inflated and mAppInstallAd set, as registerAd() ensures. The
     * asset views are registered with a new install ad view, filled from the ad's headline, body,
     * call to action, icon and first image, and the ad is bound last.
     */
    private void populateInstallAd() {
        mAppInstallAdView = new NativeAppInstallAdView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAppInstallAdView.setLayoutParams(params);

        ImageView iconView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdIcon_cn);
        TextView titleView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdTitle_cn);
        TextView bodyView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdDesc_cn);
        TextView callToAction = mAdDisplayLayout.findViewById(R.id.ad_nativeAdCallToAction_cn);
        ImageView mediaView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdMedia_cn);

        mAppInstallAdView.setIconView(iconView);
        mAppInstallAdView.setHeadlineView(titleView);
        mAppInstallAdView.setBodyView(bodyView);
        mAppInstallAdView.setCallToActionView(callToAction);
        mAppInstallAdView.setImageView(mediaView);

        ((TextView) mAppInstallAdView.getHeadlineView()).setText(mAppInstallAd.getHeadline());
        ((TextView) mAppInstallAdView.getBodyView()).setText(mAppInstallAd.getBody());
        ((TextView) mAppInstallAdView.getCallToActionView()).setText(mAppInstallAd.getCallToAction());

        if (mAppInstallAd.getIcon() != null && mAppInstallAd.getIcon().getDrawable() != null) {
            ((ImageView) mAppInstallAdView.getIconView()).setImageDrawable(mAppInstallAd.getIcon().getDrawable());
        }

        List<NativeAd.Image> images = mAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) mAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image icon = mAppInstallAd.getIcon();
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        }

        // This view becomes the one registerAd() attaches, and setting isShow stops later loaded
        // callbacks from notifying the listener until the next load().
        mAppInstallAdView.setNativeAd(mAppInstallAd);
        mNativeAdView = mAppInstallAdView;
        isShow = true;
    }

    /**
     * Same steps as populateInstallAd() for a content ad, except that the icon view serves as both
     * logo and advertiser view.
     */
    private void populateContentAd() {
        mContentAdView = new NativeContentAdView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContentAdView.setLayoutParams(params);

        ImageView iconView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdIcon_cn);
        TextView titleView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdTitle_cn);
        TextView bodyView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdDesc_cn);
        TextView callToAction = mAdDisplayLayout.findViewById(R.id.ad_nativeAdCallToAction_cn);
        ImageView mediaView = mAdDisplayLayout.findViewById(R.id.ad_nativeAdMedia_cn);


        mContentAdView.setHeadlineView(titleView);
        mContentAdView.setBodyView(bodyView);
        mContentAdView.setCallToActionView(callToAction);
        mContentAdView.setLogoView(iconView);
        mContentAdView.setImageView(mediaView);
        mContentAdView.setAdvertiserView(iconView);

        ((TextView) mContentAdView.getHeadlineView()).setText(mContentAd.getHeadline());
        ((TextView) mContentAdView.getBodyView()).setText(mContentAd.getBody());
        ((TextView) mContentAdView.getCallToActionView()).setText(mContentAd.getCallToAction());

        List<NativeAd.Image> images = mContentAd.getImages();

        if (images != null && images.size() > 0) {
            if (images.get(0) != null) {
                if (images.get(0).getDrawable() != null) {
                    ((ImageView) mContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                }
            }
        }

        NativeAd.Image logoImage = mContentAd.getLogo();

        // INVISIBLE rather than GONE keeps the logo's space, so the other views do not shift when
        // the ad has no logo.
        if (logoImage == null) {
            mContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        mContentAdView.setNativeAd(mContentAd);
        mNativeAdView = mContentAdView;
        isShow = true;
    }

    @Override
    public void load() {
        // A preloaded ad is reported as ready at once, without sending a new request. It is used
        // up then, so the next call requests a new ad.
        if (isPreLoaded) {
            isPreLoaded = false;
            listener.onAreaNativeLoaded();
            return;
        }

        // Both formats are requested from one loader with this object as listener; whichever
        // arrives stores its ad and, while isShow is false, tells the listener.
        AdLoader.Builder builder = new AdLoader.Builder(activity, placeId);
        builder.forContentAd(this);
        builder.forAppInstallAd(this);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                isLoading = false;
                listener.onAreaNativeError(errorCode);
                MyLog.showLog("onAdmobAreaLoaded");
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.showLog("onAdmobAreaNativeLoaded");
            }

        }).build();

        // Cleared before the request so that this load's callbacks notify the listener.
        isShow = false;

        setLoad(adLoader);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        mAppInstallAd = appInstallAd;
        isLoading = false;
        if (!isShow) {
            listener.onAreaNativeLoaded();
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        mContentAd = contentAd;
        isLoading = false;
        if (!isShow) {
            listener.onAreaNativeLoaded();
        }
    }

    public void preloadAd() {
        // Skips if a request is in flight. isLoading is cleared when a request answers, with an ad
        // or a failure.
        if (isLoading) return;

        isLoading = true;
        MyLog.showLog("onAdmobAreaNativePreLoading");

        AdLoader.Builder builder = new AdLoader.Builder(activity, placeId);
        // Preload callbacks only store the ad and set isPreLoaded; the listener hears of it on the
        // next load(). A failed preload is dropped without a report.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                isPreLoaded = true;
                isLoading = false;
                mContentAd = contentAd;
            }
        });

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                isPreLoaded = true;
                isLoading = false;
                mAppInstallAd = appInstallAd;
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.showLog("onAdmobAreaNativePreLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isLoading = false;
                super.onAdFailedToLoad(errorCode);
            }
        }).build();
        setLoad(adLoader);
    }

    private void setLoad(AdLoader adLoader) {
        AdRequest adRequest;
        // With a test device id in AdCommonVar the request is marked for that device; a null or
        // empty id gives a plain request.
        if (TextUtils.isEmpty(AdCommonVar.testDivice)) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(AdCommonVar.testDivice).build();
        }
        // Set here for both load() and preloadAd(), so the flag covers every pending request from
        // this object.
        isLoading = true;
        adLoader.loadAd(adRequest);
    }
}

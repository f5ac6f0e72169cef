/*
 * Full-screen activity that shows one native ad passed in through static fields. A caller stores
 * an app-install or content ad with showFullAd before starting the activity. initView renders the
 * app-install ad if one is stored, else the content ad, else it finishes. Rendering moves the
 * inflated layout into a native ad view, which becomes the content view, and tapping the close
 * view finishes the activity. onDestroy destroys and clears both static ads, so each launch needs
 * a new showFullAd call.
 */
package com.gallavo.admobad;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candy.sweet.matchr.oooo.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class FullAdmobActivity extends Activity implements View.OnClickListener{

    /**
     * Static so that an ad can pass to the activity without going through the Intent; set by
     * showFullAd and cleared in onDestroy.
     */
    private static NativeAppInstallAd mNativeAppInstallAd;
    private static NativeContentAd mNativeContentAd;
    private NativeAppInstallAdView mAppInstallAdView;
    private NativeContentAdView mContentAdView;

    private ImageView iconView;
    private TextView titleView;
    private TextView bodyView;
    private TextView callToAction;
    private ImageView mediaView;
    private TextView nativeAdClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_native_interstitial_layout);
        initView();
    }

    /**
     * A null argument leaves its field as it is, so an ad stored by an earlier call stays until
     * onDestroy clears it.
     */
    public static void showFullAd(NativeAppInstallAd admobAppInstall, NativeContentAd admobContentAd) {
        if (admobAppInstall != null) {
            mNativeAppInstallAd = admobAppInstall;
        }
        if (admobContentAd != null) {
            mNativeContentAd = admobContentAd;
        }
    }


    private void initView() {
        // These views are found before the layout is moved, and they are the same objects inside
        // the ad view afterwards.
        iconView = findViewById(R.id.ad_nativeAdIcon_ni);
        titleView = findViewById(R.id.ad_nativeAdTitle_ni);
        bodyView = findViewById(R.id.ad_nativeAdDesc_ni);
        callToAction = findViewById(R.id.ad_nativeAdCallToAction_ni);
        mediaView = findViewById(R.id.ad_nativeAdMedia_ni);
        nativeAdClose = findViewById(R.id.ad_nativeAdClose_ni);
        nativeAdClose.setOnClickListener(this);
        // If both formats are stored, the app-install ad is shown.
        if (mNativeAppInstallAd != null) {
            populateInstallAd();
        } else if (mNativeContentAd != null) {
            populateContentAd();
        } else {
            // With nothing to show the activity closes at once, and onDestroy then has no ad to
            // destroy.
            finish();
        }
    }

    /**
     * mNativeAppInstallAd must be non-null, and initView must already have looked up the asset
     * views.
     */
    private void populateInstallAd() {
        mAppInstallAdView = new NativeAppInstallAdView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mAppInstallAdView.setLayoutParams(lp);
        // The layout moves into the native ad view, so it sees the ad's impressions and clicks.
        View layout = findViewById(R.id.ad_adLayout_ni);
        ((ViewGroup) layout.getParent()).removeView(layout);
        mAppInstallAdView.addView(layout);
        // The layout is detached from its parent first because a view can have only one parent;
        // without that, addView would throw.
        setContentView(mAppInstallAdView);
        mAppInstallAdView.setIconView(iconView);
        mAppInstallAdView.setHeadlineView(titleView);
        mAppInstallAdView.setBodyView(bodyView);
        mAppInstallAdView.setCallToActionView(callToAction);
        mAppInstallAdView.setImageView(mediaView);
        mAppInstallAdView.setContextClickable(true);
        mAppInstallAdView.setClickable(true);
        nativeAdClose.setOnClickListener(this);
        ((TextView) mAppInstallAdView.getHeadlineView())
                .setText(mNativeAppInstallAd.getHeadline());
        ((TextView) mAppInstallAdView.getBodyView())
                .setText(mNativeAppInstallAd.getBody());
        ((TextView) mAppInstallAdView.getCallToActionView())
                .setText(mNativeAppInstallAd.getCallToAction());
        if (mNativeAppInstallAd.getIcon() != null) {
            if (mNativeAppInstallAd.getIcon().getDrawable() != null) {
                ((ImageView) mAppInstallAdView.getIconView()).setImageDrawable(
                        mNativeAppInstallAd.getIcon().getDrawable());
            }
        }
        List<NativeAd.Image> images = mNativeAppInstallAd.getImages();
        // Only the first image is shown.
        if (images.size() > 0) {
            ((ImageView) mAppInstallAdView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image icon = mNativeAppInstallAd.getIcon();
        if (null != icon) iconView.setImageDrawable(icon.getDrawable());

        mAppInstallAdView.setNativeAd(mNativeAppInstallAd);
    }

    /**
     * Content-format counterpart. iconView serves as both the logo view and the advertiser view.
     */
    private void populateContentAd() {
        mContentAdView = new NativeContentAdView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentAdView.setLayoutParams(lp);
        // The layout moves into the native ad view, so it sees the ad's impressions and clicks.
        View layout = findViewById(R.id.ad_adLayout_ni);
        ((ViewGroup) layout.getParent()).removeView(layout);
        mContentAdView.addView(layout);
        setContentView(mContentAdView);
        mContentAdView.setHeadlineView(titleView);
        mContentAdView.setBodyView(bodyView);
        mContentAdView.setCallToActionView(callToAction);
        mContentAdView.setLogoView(iconView);
        mContentAdView.setImageView(mediaView);
        mContentAdView.setAdvertiserView(iconView);
        mContentAdView.setContextClickable(true);
        mContentAdView.setClickable(true);
        nativeAdClose.setOnClickListener(this);
        ((TextView) mContentAdView.getHeadlineView())
                .setText(mNativeContentAd.getHeadline());
        ((TextView) mContentAdView.getBodyView())
                .setText(mNativeContentAd.getBody());
        ((TextView) mContentAdView.getCallToActionView())
                .setText(mNativeContentAd.getCallToAction());
        List<NativeAd.Image> images = mNativeContentAd.getImages();
        // Each step is guarded, so a null list, an empty list, a null entry or a missing drawable
        // leaves the media view unchanged.
        if (images != null && images.size() > 0 && images.get(0) != null &&
                images.get(0).getDrawable() != null) {
            ((ImageView) mContentAdView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage = mNativeContentAd.getLogo();
        // INVISIBLE keeps the icon's space in the layout.
        if (null == logoImage) {
            mContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            mContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }
        mContentAdView.setNativeAd(mNativeContentAd);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys whichever static ads remain, including one stored by showFullAd but never
        // rendered, and nulls them so the next launch cannot reuse a destroyed ad.
        if (mNativeContentAd != null) {
            mNativeContentAd.destroy();
            mNativeContentAd = null;
        }
        if (mNativeAppInstallAd != null) {
            mNativeAppInstallAd.destroy();
            mNativeAppInstallAd = null;
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // back is ignored; the ad closes only via its close button
    }
}

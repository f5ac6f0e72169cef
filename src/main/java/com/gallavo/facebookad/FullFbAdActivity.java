/*
 * Full-screen activity that shows a native ad as an interstitial, with cover image, icon, title,
 * body, call-to-action and the ad's AdChoices view. The ad comes from a static field that
 * FullFbAdManager.goActivity fills in before starting this activity. onCreate sets up the window
 * and calls initView, which binds the views and calls show. show fills the texts and images and
 * registers the container for clicks. The close text ends the activity and starts a preload for
 * the next time, and the back button does nothing.
 */
package com.gallavo.facebookad;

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
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FullFbAdActivity extends Activity implements View.OnClickListener {

    /**
     * Static so the manager can pass the ad across startActivity. It must be set before launch,
     * because initView builds the AdChoicesView from it; without it, as after the process was
     * restarted, no ad is shown.
     */
    private static NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private ImageView nativeAdMedia;
    private ImageView nativeAdIcon;
    private TextView nativeAdTitle;
    private TextView nativeAdDesc;
    private TextView nativeAdCallToAction;
    private TextView nativeAdClose;
    private ImageView closeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the ad covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_native_interstitial_layout);
        initView();
    }

    private void initView() {
        nativeAdContainer = findViewById(R.id.ad_adLayout_ni);
        nativeAdMedia = findViewById(R.id.ad_nativeAdMedia_ni);
        nativeAdIcon = findViewById(R.id.ad_nativeAdIcon_ni);
        nativeAdTitle = findViewById(R.id.ad_nativeAdTitle_ni);
        nativeAdDesc = findViewById(R.id.ad_nativeAdDesc_ni);
        nativeAdCallToAction = findViewById(R.id.ad_nativeAdCallToAction_ni);
        nativeAdClose = findViewById(R.id.ad_nativeAdClose_ni);
        closeBtn = findViewById(R.id.ad_closeBtn_ni);
        ViewGroup adChooseContainer = findViewById(R.id.ad_choose_container);
        // Only the close text is routed to onClick here, so tapping it is what closes the ad.
        nativeAdClose.setOnClickListener(this);
        if (nativeAd != null) {
            AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChooseContainer.addView(adChoicesView);
        }
        show();
    }

    public static void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public void onBackPressed() {
        // Ignoring back means the user can leave only through the close control wired to onClick.
        return;
    }

    @Override
    public void onClick(View v) {
        // Starts loading the next ad before closing, so a later FullFbAdManager.onCreate can
        // launch at once if that load has finished.
        FullFbAdManager.getInstance().preloadAd();
        finish();
    }

    private void show() {
        if (nativeAd != null) {
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdDesc.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), nativeAdMedia);
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
            // Only the call-to-action is passed as clickable, even though the whole container is
            // registered. Taps elsewhere in the ad do not open it.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        }
    }
}

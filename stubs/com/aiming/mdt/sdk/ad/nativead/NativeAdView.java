// Stand-in for the AdTiming SDK's NativeAdView (the SDK is not served here): holds the ad's layout
// and reports clicks on its call-to-action views.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class NativeAdView extends FrameLayout {
    private final NativeAd nativeAd;

    NativeAdView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    public void addAdView(View view) {
        addView(view);
    }

    public void setCallToActionViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.click();
                }
            });
        }
    }
}

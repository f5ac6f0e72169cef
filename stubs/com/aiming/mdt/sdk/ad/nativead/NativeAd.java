// Stand-in for the AdTiming SDK's NativeAd (the SDK is not served here).
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.bean.AdInfo;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;
    AdInfo adInfo;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        AdtAds.load(placementId, new AdtAds.Loaded() {
            @Override
            public void answer(int number) {
                if (number == 0) {
                    listener.onADFail("empty placement id");
                } else {
                    adInfo = new AdInfo(placementId, number);
                    listener.onADReady(adInfo);
                }
            }
        });
    }

    /**
     * The view that holds this ad's layout; null until the ad has loaded.
     */
    public NativeAdView getNativeAdView(Context context) {
        return adInfo == null ? null : new NativeAdView(context, this);
    }

    void click() {
        listener.onADClick(adInfo);
    }
}

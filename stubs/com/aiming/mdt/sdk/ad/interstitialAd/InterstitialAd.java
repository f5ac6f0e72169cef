// Stand-in for the AdTiming SDK's InterstitialAd (the SDK is not served here): showing a ready ad
// logs it and reports it closed.
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.aiming.mdt.sdk.AdtAds;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        AdtAds.load(placementId, new AdtAds.Loaded() {
            @Override
            public void answer(int number) {
                if (number == 0) {
                    listener.onADFail("empty placement id");
                } else {
                    ready = true;
                    listener.onADReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("AdtAds", "AdTiming interstitial " + placementId + " shown");
        AdtAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
    }
}

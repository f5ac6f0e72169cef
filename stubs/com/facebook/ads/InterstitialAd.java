// Stand-in for Facebook Audience Network's InterstitialAd (not served here): showing a ready ad
// logs it and reports it displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * show only logs and reports displayed then dismissed at once; Audience Network dismisses when the
 * user closes its full-screen ad.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Loads.load(placementId, new Loads.Result() {
            @Override
            public void filled(int number) {
                ready = true;
                listener.onAdLoaded(InterstitialAd.this);
            }

            @Override
            public void failed(AdError error) {
                listener.onError(InterstitialAd.this, error);
            }
        });
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        Log.i("FacebookAds", "Facebook interstitial " + placementId + " shown");
        Loads.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        ready = false;
    }
}

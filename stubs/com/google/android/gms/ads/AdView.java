// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served here): shows its
// ad's text once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Any non-empty ad unit id fills with a line of text instead of a served banner.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.load(adUnitId, listener, new AdRequest.Result() {
            @Override
            public void filled(int number) {
                setText("AdMob banner " + adUnitId + " #" + number);
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        setText(null);
    }
}

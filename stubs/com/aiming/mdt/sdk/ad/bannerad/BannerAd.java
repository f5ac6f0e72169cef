// Stand-in for the AdTiming SDK's BannerAd (the SDK is not served here): shows its ad's text once
// loaded and reports a click on it.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aiming.mdt.sdk.AdtAds;

public class BannerAd extends TextView {
    private final String placementId;
    private BannerAdListener listener;

    public BannerAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClick();
            }
        });
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        AdtAds.load(placementId, new AdtAds.Loaded() {
            @Override
            public void answer(int number) {
                if (number == 0) {
                    listener.onADFail("empty placement id");
                } else {
                    setText("AdTiming banner " + placementId + " #" + number);
                    listener.onADReady();
                }
            }
        });
    }
}

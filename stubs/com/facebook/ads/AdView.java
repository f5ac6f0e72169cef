// Stand-in for Facebook Audience Network's banner AdView (not served here): shows its ad's text
// once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Any non-empty placement id fills with a line of text; Audience Network instead requests an ad
 * online.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Loads.load(placementId, new Loads.Result() {
            @Override
            public void filled(int number) {
                setText("Facebook banner " + placementId + " #" + number);
                listener.onAdLoaded(AdView.this);
            }

            @Override
            public void failed(AdError error) {
                listener.onError(AdView.this, error);
            }
        });
    }

    public void destroy() {
        setText(null);
    }
}

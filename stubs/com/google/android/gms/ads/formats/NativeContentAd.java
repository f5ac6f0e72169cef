// Stand-in for Google Mobile Ads' NativeContentAd (play-services-ads is not served here).
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
    private final Image logo = new Image(0xFFFF9800, 50, 50);

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        super(headline, body, callToAction);
    }

    public Image getLogo() {
        return logo;
    }
}

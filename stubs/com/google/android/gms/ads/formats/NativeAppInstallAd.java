// Stand-in for Google Mobile Ads' NativeAppInstallAd (play-services-ads is not served here).
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    private final Image icon = new Image(0xFF4CAF50, 50, 50);

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        super(headline, body, callToAction);
    }

    public Image getIcon() {
        return icon;
    }
}

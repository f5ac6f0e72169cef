// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served here): each loadAd
// serves one native ad, taking the formats the builder asked for in turn.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Each load fills locally with a native ad instead of a server request.
 */
public class AdLoader {
    private static int turn;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.load(builder.adUnitId, builder.adListener, new AdRequest.Result() {
            @Override
            public void filled(int number) {
                // When both listeners are set, even turns give an app install ad and odd turns a
                // content ad; Google picks the format from the served ad.
                boolean appInstall = builder.contentListener == null
                        || (builder.appInstallListener != null && turn++ % 2 == 0);
                if (appInstall) {
                    builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(
                            "AdMob app install " + builder.adUnitId + " #" + number,
                            "Body of AdMob app install #" + number, "Install #" + number));
                } else {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd(
                            "AdMob content " + builder.adUnitId + " #" + number,
                            "Body of AdMob content #" + number, "Open #" + number));
                }
                builder.adListener.onAdLoaded();
            }
        });
    }
}

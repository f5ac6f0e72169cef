// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here). There is no
// network: loadAd posts its answer to the main thread, an ad for any non-empty unit id and
// ERROR_CODE_INVALID_REQUEST for an empty one.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdRequest {
    static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static int served;

    private AdRequest() {
    }

    /**
     * A test device changes nothing here: every request is answered the same way.
     */
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    interface Result {
        void filled(int number);
    }

    void load(final String adUnitId, final AdListener listener, final Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    result.filled(++served);
                }
            }
        });
    }
}

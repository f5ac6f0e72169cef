// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here). There is no
// network: loadAd posts its answer to the main thread, an ad for any non-empty unit id and
// ERROR_CODE_INVALID_REQUEST for an empty one.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static int served;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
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

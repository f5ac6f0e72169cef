// Part of the Facebook Audience Network stand-in: there is no network, so a load answers later on
// the main thread, filling for any non-empty placement id and failing for an empty one.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

class Loads {
    private static int served;

    interface Result {
        void filled(int number);

        void failed(AdError error);
    }

    static void load(final String placementId, final Result result) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    result.failed(new AdError("No fill: empty placement id"));
                } else {
                    result.filled(++served);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

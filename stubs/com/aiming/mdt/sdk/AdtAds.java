// Stand-in for the AdTiming SDK's AdtAds (the SDK is not served here): init answers later on the
// main thread, onSuccess for a non-empty app key and onError otherwise.
package com.aiming.mdt.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdtAds {
    private static int served;

    public static void init(Activity activity, final String appKey, final Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    callback.onError("empty app key");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Part of the stand-in: there is no network, so an ad request answers later on the main
     * thread with the running number of the ad it fills, or 0 for an empty placement id.
     */
    public static void load(final String placementId, final Loaded loaded) {
        post(new Runnable() {
            @Override
            public void run() {
                loaded.answer(TextUtils.isEmpty(placementId) ? 0 : ++served);
            }
        });
    }

    public interface Loaded {
        void answer(int number);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

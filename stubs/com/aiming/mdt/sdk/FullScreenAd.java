// Part of the AdTiming SDK stand-in (the SDK is not served here): a full-screen ad that, once
// ready and shown, logs one line and reports its end.
package com.aiming.mdt.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class FullScreenAd {
    private final String kind;
    private final String placementId;
    private boolean ready;

    protected FullScreenAd(String kind, String placementId) {
        this.kind = kind;
        this.placementId = placementId;
    }

    public void loadAd(Context context) {
        AdtAds.load(placementId, new AdtAds.Loaded() {
            @Override
            public void answer(int number) {
                if (number == 0) {
                    failed("empty placement id");
                } else {
                    ready = true;
                    ready();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("AdtAds", "AdTiming " + kind + " " + placementId + " shown");
        AdtAds.post(new Runnable() {
            @Override
            public void run() {
                ended();
            }
        });
    }

    protected abstract void ready();

    protected abstract void failed(String error);

    protected abstract void ended();
}

// Stand-in for the AdTiming SDK's VideoAd (the SDK is not served here): showing a ready video logs
// it and reports it finished.
package com.aiming.mdt.sdk.ad.videoad;

import android.content.Context;

import com.aiming.mdt.sdk.FullScreenAd;

public class VideoAd extends FullScreenAd {
    private VideoAdListener listener;

    public VideoAd(Context context, String placementId) {
        super("video", placementId);
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void ready() {
        listener.onADReady();
    }

    @Override
    protected void failed(String error) {
        listener.onADFail(error);
    }

    @Override
    protected void ended() {
        listener.onAdFinish();
    }
}

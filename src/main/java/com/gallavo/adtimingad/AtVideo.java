/*
 * Keeps one video ad loaded and shows it on request. init stores the activity, builds the listener
 * and starts a load, and each finished ad loads the next. When no ad is ready and none is pending,
 * show loads one instead of showing.
 */
package com.gallavo.adtimingad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.ad.videoad.VideoAd;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

public class AtVideo {

    private VideoAd videoAd;

    private VideoAdListener adListener;

    private Activity mActivity;

    private boolean isLoading;

    private static AtVideo sAtVideo;

    public static AtVideo getInstance() {
        if (sAtVideo == null){
            sAtVideo = new AtVideo();
        }
        return sAtVideo;
    }

    public void init(Activity activity) {
        mActivity = activity;
        adListener = new VideoAdListener() {
            @Override
            public void onADReady() {
                isLoading = false;
            }

            @Override
            public void onADClick() {
                AtController.isAdClick = true;
            }

            @Override
            public void onADFail(String s) {
                isLoading = false;
            }

            @Override
            public void onAdFinish() {
                load();
            }
        };

        load();
    }

    private void load() {
        if (AtController.adInitFlag != 1) {
            /* 广告未初始化完成, 不请求广告 */
            return;
        }
        // A new ad object is created only when none exists or the current one is not ready. So a
        // ready ad survives repeated load calls from init, onAdFinish and show.
        if (videoAd == null || !videoAd.isReady()) {
            videoAd = new VideoAd(mActivity, "1190");
            videoAd.setListener(adListener);
            videoAd.loadAd(mActivity);
            isLoading = true;
        }
    }

    public void show(){
        if (videoAd != null) {
            // When called from another thread, show posts itself to the main looper, so the SDK's
            // show and load calls run on the main thread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            } else {
                if (videoAd.isReady()) {
                    videoAd.show(mActivity);
                } else if (!isLoading) {
                    load();
                }
            }
        }
    }
}

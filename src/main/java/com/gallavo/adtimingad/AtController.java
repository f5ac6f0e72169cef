/*
 * Starts the ad SDK and, once the SDK reports success, creates the ads of this package on the main
 * thread. Static fields carry state shared across the package. adInitFlag is 0 before the SDK
 * answers, 1 on success and 2 on failure, and each ad class checks it before loading. isAdClick is
 * set by the ads' click callbacks and is read and cleared by AtOnResumeAd.
 */
package com.gallavo.adtimingad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gallavo.AdAreaNativeManager;
import com.gallavo.facebookad.FbAdManager;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;

import java.io.File;
import java.io.IOException;

public class AtController {

    private static AtController sAtController;

    public static boolean isAdClick = false;
    private static String TAG = "InitUtils";
    public static int adInitFlag = 0;

    private AtController() {

    }

    public static AtController getInstance() {
        if (sAtController == null) {
            sAtController = new AtController();
        }
        return sAtController;
    }

    /**
     * The log file is created whatever the SDK result is, and an IO error while creating it is
     * only printed.
     */
    public void init(final Activity activity) {
        AdtAds.init(activity, "YOUR_ELVIRIO_APP_KEY", new Callback() {
            @Override
            public void onSuccess() {
                // The flag is set before initAd runs, so the load checks in each ad class see a
                // successful init.
                adInitFlag = 1;
                Log.d(TAG, "---广告初始化--Success");
                initAd(activity);
            }

            @Override
            public void onError(String msg) {
                Log.d(TAG, String.format("---广告初始化--fail:%s", msg));
                adInitFlag = 2;
            }
        });
        try {
            newLog(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd(final Activity activity) {
        // If this runs off the main thread, it posts itself to the main looper. The banner adds
        // views there, and AtOnResumeAd creates a Handler that needs the calling thread's looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initAd(activity);
                }
            });
        } else {
            AtBanner.getInstance().init(activity);
            AtOnResumeAd.getInstance().init(activity);
            AtVideo.getInstance().init(activity);
            AtInterstitial.getInstance().init(activity);
            AdAreaNativeManager.getInstance().preLoadAd();
            FbAdManager.getInstance().preloadAreaNativeAd();
        }
    }

    private static void newLog(Context context) throws IOException {
        // 获取应用内部文件目录
        File rootPath = context.getFilesDir();
        // 创建一个新文件
        File logPath = new File(rootPath, "log.txt");
        if (!logPath.exists()) {
            // 没有就新建
            logPath.createNewFile();
        }
    }
}

package com.gallavo;

import android.os.Looper;
import android.util.Log;

/**
 * Logging helper. It writes at error level under the tag "InitUtils" and does nothing when isShow
 * is false.
 */
public class MyLog {
    public static boolean isShow = true;

    public static void showLog(Object object) {
        if (isShow) {
            // A null argument is logged as the text "Is Null" instead of failing.
            if (null == object) {
                Log.e("InitUtils", "Is Null");
            } else if (object instanceof String) {
                Log.e("InitUtils", object.toString());
            } else {
                Log.e("InitUtils", object.toString());
            }
        }
    }

    /**
     * Logs whether the caller is running on the main thread.
     */
    public static void checkLooper() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLog("Is MainLooper");
        } else {
            showLog("Is ThreadLooper");
        }
    }
}

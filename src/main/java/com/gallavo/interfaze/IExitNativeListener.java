/*
 * Callbacks for the exit native ad: Facebook or AdMob load errors and clicks, plus the finished
 * view.
 */
package com.gallavo.interfaze;

import android.view.View;

import com.facebook.ads.Ad;

public interface IExitNativeListener {
    void onFbLoadError();

    void onFbClicked(Ad ad);

    void onAdmobLoadError();

    void onAdmobClicked();

    void callbackView(View view);
}

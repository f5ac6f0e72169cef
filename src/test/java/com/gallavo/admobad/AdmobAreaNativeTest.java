/*
 * Checks that AdmobAreaNative keeps preloading after failed requests: with an empty unit id it
 * runs a load and two preloads, and exactly two log lines must mention the preloading step.
 */
package com.gallavo.admobad;

import android.app.Activity;

import com.gallavo.example.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdmobAreaNativeTest {

    @Test
    public void failedRequestsLeaveLaterPreloadsRunning() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdmobAreaNative area = new AdmobAreaNative(activity, "", AdmobAdManager.getInstance());
        area.load();
        // Idling between the calls lets each failure arrive before the next preload starts.
        Screen.idle();
        area.preloadAd();
        Screen.idle();
        area.preloadAd();
        assertEquals(2, Screen.logged("onAdmobAreaNativePreLoading"));
    }
}

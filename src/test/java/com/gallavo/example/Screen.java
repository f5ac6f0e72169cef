package com.gallavo.example;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.GameHelper;
import com.gallavo.AdAreaNativeManager;
import com.gallavo.AdCommonVar;
import com.gallavo.AdController;
import com.gallavo.admobad.AdmobAdManager;
import com.gallavo.admobad.FullAdmobAdManager;
import com.gallavo.adtimingad.AtBanner;
import com.gallavo.adtimingad.AtController;
import com.gallavo.adtimingad.AtInterstitial;
import com.gallavo.adtimingad.AtOnResumeAd;
import com.gallavo.adtimingad.AtVideo;
import com.gallavo.facebookad.FbAdManager;
import com.gallavo.facebookad.FullFbAdManager;
import com.google.android.gms.games.Games;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the player sees, and a fresh start for each run: the helpers are process-wide singletons.
 */
public class Screen {
    private static final Class<?>[] SINGLETONS = {AdController.class, FbAdManager.class,
            AdmobAdManager.class, FullFbAdManager.class, FullAdmobAdManager.class,
            AdAreaNativeManager.class, AtController.class, AtBanner.class, AtInterstitial.class,
            AtVideo.class, AtOnResumeAd.class};
    private static final Map<Field, Object> IDS = new HashMap<>();

    /**
     * The texts of the visible TextViews under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void reset() throws Exception {
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        AtController.adInitFlag = 0;
        AtController.isAdClick = false;
        for (Field f : AdCommonVar.class.getFields()) {
            if (!IDS.containsKey(f)) {
                IDS.put(f, f.get(null));
            }
            f.set(null, IDS.get(f));
        }
        Field signedIn = GameHelper.class.getDeclaredField("signedInBefore");
        signedIn.setAccessible(true);
        signedIn.set(null, false);
        Field best = Games.Leaderboards.class.getDeclaredField("best");
        best.setAccessible(true);
        ((Map<?, ?>) best.get(null)).clear();
    }
}

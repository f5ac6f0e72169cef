/*
 * Test helpers for reading the screen and the log, and for starting clean. find, shows, texts and
 * logged walk visible TextViews or ShadowLog lines, and find and logged run the main looper first.
 * reset nulls each listed singleton's static fields of its own type and resets AtController's
 * flags. It also restores AdCommonVar's ids to the values seen at the first reset and clears the
 * sign-in and best-score state.
 */
package com.gallavo.example;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.games.Games;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the player sees, and a fresh start for each run: the helpers are process-wide singletons.
 */
public class Screen {
    /**
     * Classes whose static fields of their own type are set to null by reset.
     */
    private static final Class<?>[] SINGLETONS = {AdController.class, FbAdManager.class,
            AdmobAdManager.class, FullFbAdManager.class, FullAdmobAdManager.class,
            AdAreaNativeManager.class, AtController.class, AtBanner.class, AtInterstitial.class,
            AtVideo.class, AtOnResumeAd.class};
    /**
     * AdCommonVar's field values as first read by reset; every later reset restores them, so an id
     * a test blanks comes back for the next test.
     */
    private static final Map<Field, Object> IDS = new HashMap<>();

    public static GameActivity start() {
        // setup runs create, start, resume and visible, so ads asked for at startup are already
        // requested.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    public static void idle() {
        // Runs every task due now on the main looper; tasks scheduled for later stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The visible text under the view that starts with the prefix, after the SDK answers arrive.
     */
    public static TextView find(View view, String prefix) {
        idle();
        // The first match in depth-first layout order wins; matching on a prefix lets tests ignore
        // an id or headline that follows.
        for (TextView text : textViews(view)) {
            if (text.getText().toString().startsWith(prefix)) {
                return text;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String prefix) {
        return find(activity.findViewById(android.R.id.content), prefix) != null;
    }

    /**
     * Whether the view sits inside an AdMob native ad view, which sees the ad's impressions and
     * clicks.
     */
    public static boolean inAdmobAdView(View view) {
        // Walks up from the view's parent; a null view gives false.
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NativeAdView) {
                return true;
            }
        }
        return false;
    }

    /**
     * How many log lines so far contain the text, after the SDK answers arrive.
     */
    public static int logged(String text) {
        idle();
        int count = 0;
        // Counts entries, not occurrences, so a line that contains the text twice counts once.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The texts of the visible TextViews under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : textViews(view)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // A view that is hidden or gone cuts off its whole subtree, so its children are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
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
        // These flags are plain statics rather than instances, so the loop above does not reach
        // them.
        AtController.adInitFlag = 0;
        AtController.isAdClick = false;
        for (Field f : AdCommonVar.class.getFields()) {
            // The first call records the current value; later calls only restore it.
            if (!IDS.containsKey(f)) {
                IDS.put(f, f.get(null));
            }
            f.set(null, IDS.get(f));
        }
        // Clears GameHelper.signedInBefore and Games.Leaderboards.best, static state that would
        // otherwise carry into the next test.
        Field signedIn = GameHelper.class.getDeclaredField("signedInBefore");
        signedIn.setAccessible(true);
        signedIn.set(null, false);
        Field best = Games.Leaderboards.class.getDeclaredField("best");
        best.setAccessible(true);
        ((Map<?, ?>) best.get(null)).clear();
    }
}

/*
 * Drives one scripted session through AdController, the AdTiming helpers, the exit dialog and the
 * leaderboard, printing a report after each step. Nothing is asserted, so the run fails only on an
 * exception.
 */
package com.gallavo.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.candy.sweet.matchr.oooo.R;
import com.gallavo.AdController;
import com.gallavo.adtimingad.AtInterstitial;
import com.gallavo.adtimingad.AtVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game activity under Robolectric and asks for each ad and leaderboard job in turn,
 * printing after each step what is on screen and what the library logged. Run it with
 * mvn -B test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private GameActivity game;
    /**
     * Index of the next log entry to print, so each step prints only the lines logged since the
     * previous step.
     */
    private int logsShown;

    @Test
    public void run() throws Exception {
        Screen.reset();
        game = Screen.start();
        step("Game started", game);

        AdController.getInstance().showBanner();
        step("Banner", game);

        AdController.getInstance().showInterstitial();
        step("Interstitial (first call)", game);
        AdController.getInstance().showInterstitial();
        step("Interstitial (second call)", game);

        AdController.getInstance().showNative();
        // The full-screen native runs in its own activity, built here from the intent that the
        // game started.
        Activity full = started(shadowOf(game).getNextStartedActivity());
        step("Full-screen native", full);
        full.findViewById(R.id.ad_nativeAdClose_ni).performClick();
        // Shows whether the close view finished the activity.
        System.out.println("  closed: " + full.isFinishing());

        AdController.getInstance().isShowAreaNative = true;
        AdController.getInstance().showAreaNative();
        step("Area native", game);
        AdController.getInstance().hideAreaNative();
        AdController.getInstance().hideBanner();
        step("Area native and banner hidden", game);

        AtInterstitial.getInstance().show();
        step("AdTiming interstitial", game);
        AtVideo.getInstance().show();
        step("AdTiming video", game);

        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        step("Exit dialog", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.ad_noBtn).performClick();
        System.out.println("  dialog showing after No: " + dialog.isShowing());

        // Submits 500 to the board at index 1, then opens the leaderboard; the intent it started
        // for a result is printed last.
        game.leaderboard.of_submit(1, 500L);
        step("Score submitted", game);
        game.leaderboard.of_show();
        step("Leaderboard", game);
        Intent shown = shadowOf(game).getNextStartedActivityForResult().intent;
        System.out.println("  started: " + shown.getAction() + " " + shown.getExtras());
    }

    /**
     * Builds and sets up the activity class named by the intent, printing that name first.
     */
    private Activity started(Intent intent) throws ClassNotFoundException {
        System.out.println("  started: " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void step(String name, Activity activity) {
        step(name, activity.findViewById(android.R.id.content));
    }

    private void step(String name, android.view.View view) {
        // Idles the looper first so queued SDK answers are printed with this step.
        Screen.idle();
        System.out.println("== " + name);
        System.out.println("  on screen: " + Screen.texts(view));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            // Filters out lines with these three tags; every other line is printed.
            if (!item.tag.matches("LifecycleMonitor|OverlayConfig|WindowOnBackDispatcher")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
    }
}

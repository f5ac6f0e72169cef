/*
 * Robolectric tests of the AdTiming helpers. They cover the init flag and log file, the banner's
 * hide and show, and interstitial and video shows repeated over two rounds. They also cover the
 * resume interstitial, which appears at first start and after a background stay. Counts are read
 * from log lines through Screen.logged.
 */
package com.gallavo.adtimingad;

import android.os.Looper;
import android.widget.TextView;

import com.gallavo.example.GameActivity;
import com.gallavo.example.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AtControllerTest {
    private static final String RESUME_AD = "AdTiming interstitial 1188 shown";

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void initSucceedsCreatesTheLogFileAndAttachesTheBanner() {
        GameActivity game = Screen.start();
        // adInitFlag equals 1 once init has succeeded; Screen.reset puts it back to 0.
        assertEquals(1, AtController.adInitFlag);
        assertTrue(new File(game.getFilesDir(), "log.txt").exists());
        assertTrue(Screen.shows(game, "AdTiming banner 1189"));
        AtBanner.getInstance().hideBanner();
        assertFalse(Screen.shows(game, "AdTiming banner"));
        AtBanner.getInstance().showBanner();
        assertTrue(Screen.shows(game, "AdTiming banner"));
    }

    @Test
    public void interstitialAndVideoShowAndTheirCloseLoadsTheNext() {
        Screen.start();
        // The second round can only show if closing the first ad loaded the next one.
        for (int shown = 1; shown <= 2; shown++) {
            AtInterstitial.getInstance().show();
            assertEquals(shown, Screen.logged("AdTiming interstitial 1187 shown"));
            AtVideo.getInstance().show();
            assertEquals(shown, Screen.logged("AdTiming video 1190 shown"));
        }
    }

    @Test
    public void resumeAdShowsFirstThenOnlyAfterARealBackgroundStayWithoutAClick() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(1, Screen.logged(RESUME_AD));

        // A pause and resume with no time in between must not show the resume ad again.
        controller.pause();
        controller.resume();
        assertEquals(1, Screen.logged(RESUME_AD));

        // A 300 ms stay in the background is enough to bring the resume ad back.
        backgroundFor(controller, 300);
        assertEquals(2, Screen.logged(RESUME_AD));

        TextView banner = Screen.find(controller.get().findViewById(android.R.id.content), "AdTiming banner");
        // After a banner click, the same 300 ms stay must not show the resume ad.
        banner.performClick();
        backgroundFor(controller, 300);
        assertEquals(2, Screen.logged(RESUME_AD));
    }

    /**
     * Pauses, moves the main looper clock forward by the given time while running the tasks that
     * fall due, then resumes.
     */
    private void backgroundFor(ActivityController<GameActivity> controller, long millis) {
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        controller.resume();
    }
}

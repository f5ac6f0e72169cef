/*
 * Robolectric tests of the ExitDialog that GameActivity opens on back press. Each test takes the
 * latest dialog and checks whether its native ad comes from AdTiming or from AdMob. The first test
 * also checks that No dismisses the dialog and empties the ad layout. The last test checks that a
 * Facebook exit native destroyed mid-load never reports itself loaded.
 */
package com.gallavo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.candy.sweet.matchr.oooo.R;
import com.gallavo.example.GameActivity;
import com.gallavo.example.Screen;
import com.gallavo.facebookad.FbAdExitNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void showsThePreloadedAdTimingAdAndNoClosesAndEmptiesIt() {
        GameActivity game = Screen.start();
        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertNotNull(Screen.find(content, "AdTiming native 1192"));
        dialog.findViewById(R.id.ad_noBtn).performClick();
        assertFalse(dialog.isShowing());
        // The ad view is removed from its layout on No, not only hidden along with the dialog.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.ad_nativeLayout_en)).getChildCount());
    }

    @Test
    public void showsAdmobsAdWhenNoneIsPreloaded() {
        // Only create runs, so nothing is preloaded and the dialog must fall back to AdMob.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        game.onBackPressed();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screen.find(content, "AdMob "));
        assertEquals(null, Screen.find(content, "AdTiming native"));
    }

    @Test
    public void showsAdmobsAdAgainAfterTheExitAdsWereDestroyedMidLoad() {
        GameActivity game = Screen.start();
        game.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_noBtn).performClick();
        // Destroys the exit ad manager between two dialogs; the next dialog must still show an
        // AdMob ad inside its NativeAdView.
        AdAreaNativeManager.getInstance().onDestroy();
        game.onBackPressed();
        TextView ad = Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AdMob ");
        assertTrue(Screen.inAdmobAdView(ad));

        // A Facebook exit native built on demand and destroyed right after loadAd must not count
        // as loaded once queued work has run.
        FbAdExitNative onDemand = new FbAdExitNative(game, AdCommonVar.FbExitAreaNativePID, AdAreaNativeManager.getInstance());
        onDemand.loadAd();
        onDemand.onDestroy();
        Screen.idle();
        assertFalse(onDemand.isLoaded());
    }
}

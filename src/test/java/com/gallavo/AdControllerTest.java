/*
 * Robolectric tests of how AdController picks a network for the banner, the interstitial, the
 * full-screen native and the area native. Each test starts the example GameActivity after
 * Screen.reset, then checks visible texts and log lines. Blanking an id in AdCommonVar before
 * Screen.start turns that network off and forces the fallback. Screen.shows and Screen.logged run
 * the main looper before they look, so queued SDK answers arrive before each check.
 */
package com.gallavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.candy.sweet.matchr.oooo.R;
import com.gallavo.admobad.FullAdmobActivity;
import com.gallavo.example.GameActivity;
import com.gallavo.example.Screen;
import com.gallavo.facebookad.FullFbAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    @Before
    public void setUp() throws Exception {
        // Singletons and AdCommonVar ids would otherwise carry over between tests in one process,
        // so every test begins from a cleared state.
        Screen.reset();
    }

    @Test
    public void preloadedFacebookBannerShowsAndHides() {
        GameActivity game = Screen.start();
        AdController.getInstance().showBanner();
        // The banner text carries the placement id from AdCommonVar, which ties the shown ad to
        // that setting.
        assertTrue(Screen.shows(game, "Facebook banner YOUR_FB_BANNER_PLACEMENT_ID"));
        AdController.getInstance().hideBanner();
        assertFalse(Screen.shows(game, "Facebook banner"));
    }

    @Test
    public void admobBannerStandsInWhenFacebookBannerIsOff() {
        // Blanked before start, so the Facebook banner is off from the moment initAd runs.
        AdCommonVar.FbBannerPID = "";
        GameActivity game = Screen.start();
        AdController.getInstance().showBanner();
        assertTrue(Screen.shows(game, "AdMob banner YOUR_ADMOB_BANNER_UNIT_ID"));
        assertFalse(Screen.shows(game, "Facebook banner"));
        AdController.getInstance().hideBanner();
        assertFalse(Screen.shows(game, "AdMob banner"));
    }

    @Test
    public void firstInterstitialFallsBackToAdmobAndALaterOneIsFacebooks() {
        Screen.start();
        AdController.getInstance().showInterstitial();
        // The first call falls back to AdMob, and each later call shows Facebook's, so the
        // Facebook count goes 0, then 1, then 2.
        assertEquals(1, Screen.logged("AdMob interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
        assertEquals(0, Screen.logged("Facebook interstitial"));
        AdController.getInstance().showInterstitial();
        assertEquals(1, Screen.logged("Facebook interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID shown"));
        AdController.getInstance().showInterstitial();
        assertEquals(2, Screen.logged("Facebook interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID shown"));
    }

    @Test
    public void admobInterstitialAskedForBeforeItsNextPreloadArrivesLoadsANewOne() {
        AdCommonVar.FbInterstitialPID = "";
        Screen.start();
        AdController.getInstance().showInterstitial();
        // Runs exactly one queued main-thread task, so the second request arrives before the next
        // AdMob preload has finished; both calls must still log a shown AdMob interstitial.
        shadowOf(Looper.getMainLooper()).runOneTask();
        AdController.getInstance().showInterstitial();
        assertEquals(2, Screen.logged("AdMob interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
    }

    @Test
    public void fullScreenNativeOpensFacebooksAdAndClosesOnlyByItsCloseView() {
        GameActivity game = Screen.start();
        AdController.getInstance().showNative();
        // showNative opens a separate activity; started() checks its class and builds it from the
        // captured intent.
        Activity full = started(game, FullFbAdActivity.class).get();
        assertTrue(Screen.shows(full, "Facebook native YOUR_FB_INTERSTITIAL_NATIVE_PLACEMENT_ID"));
        // Back must leave the full-screen ad open; only the close view finishes it.
        full.onBackPressed();
        assertFalse(full.isFinishing());
        full.findViewById(R.id.ad_nativeAdClose_ni).performClick();
        assertTrue(full.isFinishing());
        // A second showNative after the Facebook ad was shown is expected to start the AdMob
        // activity instead.
        AdController.getInstance().showNative();
        Screen.idle();
        started(game, FullAdmobActivity.class);
    }

    @Test
    public void fullScreenNativeFallsBackToAdmobWhenFacebookHasNone() {
        AdCommonVar.FbInterstitialNativePID = "";
        GameActivity game = Screen.start();
        AdController.getInstance().showNative();
        // Idling first lets queued work run, so the activity start is recorded before started()
        // reads it.
        Screen.idle();
        ActivityController<? extends Activity> full = started(game, FullAdmobActivity.class);
        assertTrue(Screen.shows(full.get(), "AdMob "));
        assertTrue(Screen.shows(full.get(), "Body of AdMob "));
        // The headline must sit inside a NativeAdView so that AdMob sees the ad's impressions and
        // clicks.
        assertTrue(Screen.inAdmobAdView(Screen.find(full.get().findViewById(android.R.id.content), "AdMob ")));
        full.get().findViewById(R.id.ad_nativeAdClose_ni).performClick();
        // The closed activity is fully destroyed before the next request, so the test checks that
        // a second AdMob full-screen ad still appears.
        full.pause().stop().destroy();
        AdController.getInstance().showNative();
        Screen.idle();
        assertTrue(Screen.shows(started(game, FullAdmobActivity.class).get(), "AdMob "));
    }

    @Test
    public void areaNativeShowsAdTimingsAdAtTheBottomAndHides() {
        GameActivity game = Screen.start();
        // The flag marks the area native as wanted and is raised before the show call.
        AdController.getInstance().isShowAreaNative = true;
        AdController.getInstance().showAreaNative();
        // When AdTiming's ad is shown, the AdMob ad must not appear alongside it.
        assertTrue(Screen.shows(game, "AdTiming native 1191"));
        assertFalse(Screen.shows(game, "AdMob "));
        AdController.getInstance().hideAreaNative();
        assertFalse(Screen.shows(game, "AdTiming native"));
    }

    @Test
    public void areaNativeFallsBackToAdmobOnlyWhileItIsWanted() throws Exception {
        // The request comes between create and start; with the flag on, AdMob's ad must appear
        // inside its NativeAdView.
        GameActivity game = areaNativeBeforeAdTimingIsReady(true);
        assertTrue(Screen.inAdmobAdView(Screen.find(game.findViewById(android.R.id.content), "AdMob ")));
        Screen.reset();
        // With the flag off, the same early request must leave no AdMob ad once the activity is
        // visible.
        assertFalse(Screen.shows(areaNativeBeforeAdTimingIsReady(false), "AdMob "));
    }

    @Test
    public void admobAreaNativeShowsAgainAfterTheAdsWereDestroyed() {
        GameActivity game = Screen.start();
        // Destroying the ads first checks that the AdMob area native can still load and show
        // afterwards.
        AdController.getInstance().onDestroy();
        AdController.getInstance().isShowAreaNative = true;
        AdController.getInstance().showAreaNative();
        assertTrue(Screen.shows(game, "AdMob "));
    }

    /**
     * Asks for the area native after onCreate but before start, then brings the activity up to
     * visible and returns it.
     */
    private GameActivity areaNativeBeforeAdTimingIsReady(boolean wanted) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        AdController.getInstance().isShowAreaNative = wanted;
        AdController.getInstance().showAreaNative();
        return controller.start().resume().visible().get();
    }

    /**
     * Reads the last activity start recorded on the given activity, checks that it targets the
     * given class, and builds that activity through setup, which runs it to resumed and visible.
     */
    private ActivityController<? extends Activity> started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}

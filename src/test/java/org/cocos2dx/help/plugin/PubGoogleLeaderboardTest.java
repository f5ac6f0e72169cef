/*
 * Tests of PubGoogleLeaderboard through GameActivity. A submit while signed out signs in first and
 * then records the score at that list index, and an index past the list changes nothing. of_show
 * opens all boards, or only that board when the list holds one id, with the scores passed as
 * intent extras. A failed silent sign-in is counted, and the pending submit still goes through.
 */
package org.cocos2dx.help.plugin;

import android.content.Intent;

import com.gallavo.example.GameActivity;
import com.gallavo.example.Screen;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PubGoogleLeaderboardTest {

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void submitWhileSignedOutSignsInThenSubmitsToThatIndex() {
        GameActivity game = Screen.start();
        PubGoogleLeaderboard leaderboard = game.leaderboard;
        assertFalse(leaderboard.of_is_signed());
        leaderboard.of_submit(1, 500L);
        Screen.idle();
        assertTrue(leaderboard.of_is_signed());
        // Index 5 lies past the two ids, so this score must not appear.
        leaderboard.of_submit(5, 900L);

        Intent all = shown(game);
        assertEquals(Games.Leaderboards.ACTION_SHOW_ALL_LEADERBOARDS, all.getAction());
        assertEquals(500L, all.getLongExtra("score_board", 0));
        assertEquals(10L, all.getLongExtra("level_board", 0));
        // Exactly the two board ids appear as extras; level_board keeps its listed 10.
        assertEquals(2, all.getExtras().size());

        // With one id in the list, of_show opens that single board.
        leaderboard.id_list = new ArrayList<>(Collections.singletonList("score_board"));
        Intent one = shown(game);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, one.getAction());
        assertEquals("score_board", one.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(500L, one.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
    }

    @Test
    public void failedSilentSignInIsCountedAndKeepsThePendingAction() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        PubGoogleLeaderboard leaderboard = controller.get().leaderboard;
        // The submit comes before onStart, so it waits while sign-in is tried at start.
        leaderboard.of_submit(0, 70L);
        controller.start();
        Screen.idle();
        assertEquals(1, leaderboard.ggs_signin_count);
        assertEquals(0, leaderboard.ggs_connect_succ_do);
        assertEquals(70L, shown(controller.get()).getLongExtra("level_board", 0));
    }

    /**
     * Opens the leaderboard and returns the intent it started for a result.
     */
    private Intent shown(GameActivity game) {
        game.leaderboard.of_show();
        Screen.idle();
        return shadowOf(game).getNextStartedActivityForResult().intent;
    }
}

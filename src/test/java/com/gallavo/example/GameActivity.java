/*
 * Minimal host activity for the tests. onCreate sets a text view as content and inits
 * AtController, AdController and AdAreaNativeManager in that order. It then builds a
 * PubGoogleLeaderboard whose listener returns the two public lists below, which tests can change.
 * Start, stop and activity results are passed to the leaderboard, back opens an ExitDialog, and
 * destroy goes to AdController before the activity's own onDestroy.
 */
package com.gallavo.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gallavo.AdAreaNativeManager;
import com.gallavo.AdController;
import com.gallavo.ExitDialog;
import com.gallavo.adtimingad.AtController;

import org.cocos2dx.help.plugin.PubGoogleLeaderboard;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Does the game activity's part: starts the ad helpers and the leaderboard, forwards the lifecycle
 * to them, and asks before leaving.
 */
public class GameActivity extends Activity {
    /**
     * Board ids in index order: submit index 0 means level_board and index 1 means score_board.
     */
    public final ArrayList<String> leaderboardIds = new ArrayList<>(Arrays.asList("level_board", "score_board"));
    /**
     * Scores paired by index with leaderboardIds.
     */
    public final ArrayList<Long> scores = new ArrayList<>(Arrays.asList(10L, 20L));
    public PubGoogleLeaderboard leaderboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Game");
        setContentView(game);
        AtController.getInstance().init(this);
        AdController.getInstance().initAd(this);
        AdAreaNativeManager.getInstance().init(this);
        leaderboard = new PubGoogleLeaderboard(this, new PubGoogleLeaderboard.LeaderListener() {
            @Override
            public ArrayList<String> of_get_ids_list() {
                return leaderboardIds;
            }

            @Override
            public ArrayList<Long> of_get_score_list() {
                return scores;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        leaderboard.OnStart();
    }

    @Override
    protected void onStop() {
        leaderboard.OnStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        leaderboard.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so leaving always goes through the exit dialog.
        new ExitDialog(this).show();
    }

    @Override
    protected void onDestroy() {
        AdController.getInstance().onDestroy();
        super.onDestroy();
    }
}

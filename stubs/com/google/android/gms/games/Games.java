// Stand-in for Play Games' Games.Leaderboards (play-services-games is not served here): keeps
// each leaderboard's best score, and its intents carry what the player would be shown.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Play Games sends scores to its servers and returns intents that open its own screens, but this
 * stub keeps each leaderboard's best score in a static in-memory map and copies those scores into
 * the intent extras.
 */
public final class Games {

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        public static final String EXTRA_SCORE = "score";

        private static final Map<String, Long> best = new LinkedHashMap<>();

        public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            Intent intent = new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
            for (Map.Entry<String, Long> entry : best.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue().longValue());
            }
            return intent;
        }

        public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (best.containsKey(leaderboardId)) {
                intent.putExtra(EXTRA_SCORE, best.get(leaderboardId).longValue());
            }
            return intent;
        }

        public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            if (!apiClient.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            Long old = best.get(leaderboardId);
            if (old == null || score > old) {
                best.put(leaderboardId, score);
            }
        }
    }
}

package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play games services (a sign-in service, not rebuilt here): the leaderboards
 * are kept on this device, the best score of each board.
 */
public final class Games {

    private Games() {
    }

    public static final class Leaderboards {

        public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
        public static final String EXTRA_BEST_SCORE = "bestScore";

        private static final Map<String, Long> best = new HashMap<>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            if (old == null || score > old) best.put(leaderboardId, score);
        }

        /** An intent that names the board and carries its best score; like the service, it needs a connected client. */
        public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            if (!apiClient.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected");
            Intent intent = new Intent(ACTION_VIEW);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (best.containsKey(leaderboardId)) intent.putExtra(EXTRA_BEST_SCORE, best.get(leaderboardId).longValue());
            return intent;
        }
    }
}

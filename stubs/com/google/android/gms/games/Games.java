package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' Games: leaderboards that keep each one's best score in memory.
 */
public class Games {

	public static class Leaderboards {

		private static final Map<String, Long> sBestScores = new HashMap<>();

		public static void submitScore(GoogleApiClient pApiClient, String pLeaderboardId, long pScore) {
			if (!pApiClient.isConnected()) {
				throw new IllegalStateException("Not connected");
			}
			// Scores stay in this process's memory and are never sent to Play services.
			sBestScores.merge(pLeaderboardId, pScore, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient pApiClient, String pLeaderboardId) {
			// The intent carries the best score as a score extra, 0 when none was submitted.
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard_id", pLeaderboardId)
					.putExtra("score", (long) sBestScores.getOrDefault(pLeaderboardId, 0L));
		}
	}
}

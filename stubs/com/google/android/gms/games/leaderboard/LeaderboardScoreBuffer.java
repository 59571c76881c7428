/* Stand-in for Google Play games' list of leaderboard entries (stubs/, not the real library). */
package com.google.android.gms.games.leaderboard;

import java.util.List;

public final class LeaderboardScoreBuffer {
	private List<LeaderboardScore> scores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		this.scores = scores;
	}

	public int getCount() {
		return scores.size();
	}

	public LeaderboardScore get(int i) {
		return scores.get(i);
	}

	/** Frees the entries; the buffer reads as empty afterwards. */
	public void release() {
		scores = List.of();
	}
}

/* Stand-in for Google Play games' leaderboard entry (stubs/, not the real library). */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
	private final long rank;
	private final String holderName;
	private final String displayScore;

	LeaderboardScore(long rank, String holderName, String displayScore) {
		this.rank = rank;
		this.holderName = holderName;
		this.displayScore = displayScore;
	}

	public long getRank() {
		return rank;
	}

	public String getScoreHolderDisplayName() {
		return holderName;
	}

	public String getDisplayScore() {
		return displayScore;
	}
}

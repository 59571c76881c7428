/*
 * Submits the stored score to the owner's current board when the shared client is connected; a
 * disconnected client drops the score, and an exception triggers connectIfNeeded without
 * resubmitting.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class SubmitScoreTask implements Runnable {

	final private int score;
	final LeaderboardManager owner;

	SubmitScoreTask(LeaderboardManager owner, int score) {
		this.owner = owner;
		this.score = score;
	}

	@Override
	public void run() {
		if (GameCenterClient.getInstance().isConnected()) {
			try {
				Games.Leaderboards.submitScore(GameCenterClient.getInstance()
						.getApiClient(), this.owner.boardId, this.score);
			} catch (Exception e) {
				GameCenterClient.getInstance().connectIfNeeded();
			}
		}
	}

}

/*
 * Runs on the UI thread to ask Play Games for the current player's score on the owner's board,
 * with PlayerScoreCallback passing the rank to Lua. Nothing is sent when disconnected, and
 * exceptions from the request are swallowed, so Lua then gets no reply.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class LoadPlayerScoreTask implements Runnable {
	private final int callbackId;
	final LeaderboardManager owner;

	LoadPlayerScoreTask(LeaderboardManager owner, int callbackId) {
		this.owner = owner;
		this.callbackId = callbackId;
	}

	@Override
	public void run() {
		if (GameCenterClient.getInstance().isConnected()) {
			PlayerScoreCallback cb = new PlayerScoreCallback(this,
					this.callbackId);

			try {
				Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
						GameCenterClient.getInstance().getApiClient(),
						this.owner.boardId, 2, 0).setResultCallback(cb);
			} catch (Exception e) {
			}
		}
	}
}

/*
 * Runs on the UI thread to request the top entries of the owner's board, at most 10 with a forced
 * reload, and hands them to TopScoresCallback, which replies to Lua. A disconnected client or a
 * thrown exception leaves the Lua callback unanswered.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class LoadTopScoresTask implements Runnable {
    private final int callbackId;
    final LeaderboardManager owner;

    LoadTopScoresTask(LeaderboardManager owner, int callbackId) {
        super();
        this.owner = owner;
        this.callbackId = callbackId;
    }

    public void run() {
        if(GameCenterClient.getInstance().isConnected ()) {
            TopScoresCallback callback = new TopScoresCallback(this,
                    this.callbackId);
            try {
                Games.Leaderboards.loadTopScores(GameCenterClient
                        .getInstance().getApiClient(), this.owner.boardId,
                        2, 0, 10, true).setResultCallback(callback);
            }
            catch(Exception e) {
            }
        }
    }
}

/*
 * Opens the Play Games screen listing all leaderboards with request code 10002, only when
 * connected; if starting it throws, the task asks GameCenterClient to reconnect instead.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class ShowLeaderboardsTask implements Runnable {
    final LeaderboardManager owner;

    ShowLeaderboardsTask(LeaderboardManager owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if(GameCenterClient.getInstance().isConnected ()) {
            try {
                owner.activity.startActivityForResult(Games.Leaderboards
                        .getAllLeaderboardsIntent(GameCenterClient.getInstance()
                                .getApiClient()), 10002);
            }catch (Exception e){
                GameCenterClient.getInstance().connectIfNeeded();
            }
        }
    }
}

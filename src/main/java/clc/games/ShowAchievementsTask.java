/*
 * Opens the Play Games achievements screen from the owner's activity with request code 10003, for
 * which GameCenterClient's handler returns false; any exception from starting it is swallowed.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class ShowAchievementsTask implements Runnable {
    final AchievementManager owner;

    ShowAchievementsTask(AchievementManager owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        try {
            owner.activity.startActivityForResult(Games.Achievements
                    .getAchievementsIntent(GameCenterClient.getInstance().getApiClient()), 10003);

        }
        catch(Exception e){
        }
    }
}

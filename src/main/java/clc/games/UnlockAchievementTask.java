/*
 * Unlocks the achievement through the shared client only when percent is 100 or more; lower
 * progress sends nothing, since no incremental call is made.
 */
package clc.games;

import com.google.android.gms.games.Games;

final class UnlockAchievementTask implements Runnable {
	final private double percent;
	final private String achievementId;
	final AchievementManager owner;

	UnlockAchievementTask(AchievementManager owner, double percent,
			String achievementId) {
		this.owner = owner;
		this.percent = percent;
		this.achievementId = achievementId;
	}

	@Override
	public void run() {
		if (percent >= 100.0f) {
			Games.Achievements.unlock(GameCenterClient.getInstance()
					.getApiClient(), achievementId);
		}
	}

}

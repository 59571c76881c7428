/*
 * Lazily created singleton that reports achievement unlocks and opens the achievements screen
 * through the shared GameCenterClient. init must run before the other calls, because they post
 * tasks through the stored activity; onStart connects, onStop disconnects and activity results go
 * to the client.
 */
package clc.games;

import android.app.Activity;
import android.content.Intent;

import app.sdk.BaseModule;

public class AchievementManager extends BaseModule {

	private static AchievementManager instance = null;
	Activity activity;

	public static AchievementManager getInstance(){
		if(instance == null){
			instance = new AchievementManager();
		}
		return instance;
	}

	@Override
	public void onStart (){
		GameCenterClient.getInstance().connectIfNeeded ();
	}

	public void init(Activity act) {
		this.activity = act;
		GameCenterClient.getInstance().init(act);
		System.out.println("AchievementManager_wrap");
	}

	public void reportAchievement(String achievementId, double percent) {
		// While disconnected the report is dropped, not queued; the task itself only unlocks at
		// 100 percent or more.
		if (GameCenterClient.getInstance().isConnected()) {

			activity.runOnUiThread(new UnlockAchievementTask(this, percent,
					achievementId));
		}

	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent intent) {
		return GameCenterClient.getInstance().handleActivityResult(requestCode,
				resultCode, intent);
	}

	@Override
	public void onStop() {
		GameCenterClient.getInstance().disconnect();
	}

	public void showAchievements() {
		System.out.println("AchievementManager_tryShowAchievement");
		if (!GameCenterClient.getInstance().isConnected()) {
			System.out.println("AchievementManager_tryShowAchievement_notConnect");
			return;
		}

		// Posted to the UI thread because it starts an activity; skipped entirely while
		// disconnected.
		activity.runOnUiThread(new ShowAchievementsTask(this));
	}

}

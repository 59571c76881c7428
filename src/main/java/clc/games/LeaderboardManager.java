/*
 * Lazily created singleton for one leaderboard whose id comes from setBoardId. Score submission,
 * score loading and the leaderboard screen are each posted to the UI thread as tasks that read
 * boardId and activity when they run and work through the shared GameCenterClient. The load tasks
 * reply to Lua by callback id, and formatScores turns a page of top scores into Lua table text.
 * init must run first, since every call posts through the stored activity.
 */
package clc.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.sdk.BaseModule;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardManager extends BaseModule {
	/**
	 * Read by the tasks when they run, so a setBoardId before a posted task runs changes which
	 * board it uses.
	 */
	String boardId = "SETBOARDIDPLEASE";
	Activity activity;
	private static LeaderboardManager instance = null;

	private LeaderboardManager(){

	}

	/**
	 * Each score becomes {rank, "name", "display score"}: rank 1 for Ann scoring 1,200 gives {{1,
	 * "Ann", "1,200"}}, and an empty buffer gives {}.
	 */
	String formatScores(Leaderboards.LoadScoresResult re) {

		LeaderboardScoreBuffer buffer = re.getScores();

		List<String> rows = new ArrayList<>();

		for (int i = 0; i < buffer.getCount(); i++) {
			LeaderboardScore score = buffer.get(i);

			List<String> row = new ArrayList<>();
			row.add(String.valueOf(score.getRank()));
			row.add(luaString(score.getScoreHolderDisplayName()));
			row.add(luaString(score.getDisplayScore()));

			rows.add("{" + String.join(", ", row) + "}");
		}

		// Braces are written around the rows only, so brackets inside names and scores stay.
		return "{" + String.join(", ", rows) + "}";
	}

	/**
	 * Quotes text as a Lua string literal, escaping backslashes and quotes.
	 */
	private static String luaString(String text) {
		// A backslash becomes two and a quote gets a backslash before it, so the text cannot end
		// the literal early.
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static LeaderboardManager getInstance(){
		if(instance == null){
			instance = new LeaderboardManager();
		}
		return instance;
	}

	@Override
	public void onStart (){
		GameCenterClient.getInstance().connectIfNeeded ();
	}

	public void submitScore(int score){
		Log.e("LeaderBoardManager", "boardId " + boardId.toString());
		// Posted even when disconnected; the task checks the connection and drops the score then.
		activity.runOnUiThread(new SubmitScoreTask(this, score));
	}

	public void init(Activity act){
		this.activity = act;
		GameCenterClient.getInstance().init(act);
	}

	public void setBoardId(String boardid){
		this.boardId = boardid;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
		return GameCenterClient.getInstance().handleActivityResult(requestCode, resultCode, intent);
	}

	public void loadCurrentPlayerScore(int luaCallback){
		System.out.println("LeaderBoardManager_tryLoadCurrentPlayerLeaderboardScore");

		activity.runOnUiThread(new LoadPlayerScoreTask(this, luaCallback));
	}

	public void loadTopScores(int luaCallback){

		System.out.println("LeaderBoardManager_tryLoadTopScores");

		activity.runOnUiThread(new LoadTopScoresTask(this, luaCallback));
	}

	@Override
	public void onStop(){
		GameCenterClient.getInstance().disconnect();
	}

	public void showLeaderboards(){
		System.out.println("LeaderBoardManager_tryShowLeaderBoard");

		activity.runOnUiThread(new ShowLeaderboardsTask(this));
	}

}

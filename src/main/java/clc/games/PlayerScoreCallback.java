package clc.games;

import clc.tolua.LuaProxy;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class PlayerScoreCallback implements ResultCallback {

	private final int luaCallbackId;
	final LoadPlayerScoreTask owner;

	PlayerScoreCallback(LoadPlayerScoreTask owner, int id) {
		this.owner = owner;
		this.luaCallbackId = id;
	}

	public void onPlayerScore(Leaderboards.LoadPlayerScoreResult re) {
		// Only status 0 with a score reaches Lua; any other status, or a player with no score on
		// the board, leaves the callback unanswered. The rank is sent as a decimal string.
		if (re.getStatus().getStatusCode() == 0 && re.getScore() != null) {
			System.out.println("LeaderBoardManager_"
					+ re.getScore().getRank());
			// Builds its own LuaProxy on the leaderboard activity rather than using
			// AppController's.
			LuaProxy luaproxy = new LuaProxy(this.owner.owner.activity);
			luaproxy.callLua(
					this.luaCallbackId,
					String.valueOf(re.getScore().getRank()));
		}
	}

	public void onResult(Result result) {
		this.onPlayerScore(((Leaderboards.LoadPlayerScoreResult)result));
	}

}

package clc.games;

import clc.tolua.LuaProxy;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class TopScoresCallback implements ResultCallback {

	private final int luaCallbackId;
	final LoadTopScoresTask owner;

	TopScoresCallback(LoadTopScoresTask owner, int id) {
		this.owner = owner;
		this.luaCallbackId = id;
	}

	public void onTopScores(Leaderboards.LoadScoresResult re) {
		// Only status 0 reaches Lua, with the table text from formatScores. The buffer is read
		// twice, once for the log and once for the reply, and then released.
		if (re.getStatus().getStatusCode() == 0) {
			System.out.println("LeaderBoardManager_"
					+ this.owner.owner.formatScores(re));
			LuaProxy luaproxy = new LuaProxy(this.owner.owner.activity);
			luaproxy.callLua(this.luaCallbackId,
					this.owner.owner.formatScores(re));
			re.getScores().release();
		}
	}

	public void onResult(Result result) {
		this.onTopScores(((Leaderboards.LoadScoresResult)result));
	}

}

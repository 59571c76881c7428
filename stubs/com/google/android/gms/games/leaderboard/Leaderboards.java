/* Stand-in for Google Play games' leaderboards (stubs/, not the real library): there is no games
 * server; each player's best score per board is kept in memory for the whole process, ranked
 * highest first (rank 1 = highest, equal scores share a rank). Span and collection are not
 * modelled: every board has one all-time public list. Results arrive through the main looper. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Leaderboards {
	public interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	private record Entry(String name, long score) {
	}

	/** board id -> player id -> that player's best. */
	private static final Map<String, Map<String, Entry>> boards = new HashMap<>();

	/**
	 * Always keeps the higher score as the player's best, while a real leaderboard can be set so
	 * that a smaller score is better.
	 */
	public void submitScore(GoogleApiClient client, String boardId, long score) {
		Player p = player(client);
		boards.computeIfAbsent(boardId, k -> new HashMap<>()).merge(p.getPlayerId(),
				new Entry(p.getDisplayName(), score), (old, now) -> now.score() > old.score() ? now : old);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String boardId, int span, int collection) {
		Entry mine = boards.getOrDefault(boardId, Map.of()).get(player(client).getPlayerId());
		LeaderboardScore score = mine == null ? null : toScore(boardId, mine);
		Status status = new Status(0); // a player with no score on the board gets a null score
		return answer(new LoadPlayerScoreResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScore getScore() {
				return score;
			}
		});
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String boardId, int span,
			int collection, int maxResults, boolean forceReload) {
		player(client);
		List<Entry> sorted = new ArrayList<>(boards.getOrDefault(boardId, Map.of()).values());
		sorted.sort((a, b) -> Long.compare(b.score(), a.score()));
		List<LeaderboardScore> top = new ArrayList<>();
		for (Entry e : sorted.subList(0, Math.min(maxResults, sorted.size()))) {
			top.add(toScore(boardId, e));
		}
		LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(top);
		Status status = new Status(0);
		return answer(new LoadScoresResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScoreBuffer getScores() {
				return buffer;
			}
		});
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		player(client);
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	private static LeaderboardScore toScore(String boardId, Entry e) {
		long higher = boards.get(boardId).values().stream().filter(o -> o.score() > e.score()).count();
		// Always formats the score as a grouped integer, so 12345 gives "12,345", while the real
		// service formats it by the board's own settings, such as time or currency.
		return new LeaderboardScore(higher + 1, e.name(), String.format(Locale.US, "%,d", e.score()));
	}

	private static Player player(GoogleApiClient client) {
		Player p = Games.Players.getCurrentPlayer(client);
		if (p == null) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		return p;
	}

	private static <R extends Result> PendingResult<R> answer(R result) {
		return callback -> new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
	}
}

/* Stand-in for Google Play games' entry point (stubs/, not the real library): one local player is
 * signed in while a client is connected; leaderboards and achievements are kept in memory. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class Games {
	private Games() {
	}

	public static final Api<GamesOptions> API = new Api<>();
	public static final Scope SCOPE_GAMES = new Scope();
	public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards =
			new com.google.android.gms.games.leaderboard.Leaderboards();

	public static final class GamesOptions {
		private GamesOptions() {
		}

		public static Builder builder() {
			return new Builder();
		}

		public static final class Builder {
			private Builder() {
			}

			public GamesOptions build() {
				return new GamesOptions();
			}
		}
	}

	public static final class Players {
		private static final Player LOCAL_PLAYER = new Player("local-player-1", "Local Player");

		private Players() {
		}

		/** The signed-in player, or null when the client is not connected. */
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.isConnected() ? LOCAL_PLAYER : null;
		}
	}

	public static final class Achievements {
		/** Ids unlocked so far, in this process. */
		static final Set<String> unlocked = new HashSet<>();

		private Achievements() {
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			requireConnected(client);
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}

		/**
		 * Only adds the id to an in-memory set and never checks that it names an achievement,
		 * while the real unlock sends it to the games service.
		 */
		public static void unlock(GoogleApiClient client, String id) {
			requireConnected(client);
			unlocked.add(id);
		}
	}

	private static void requireConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}

/*
 * Lazily created singleton holding the one GoogleApiClient for Play Games, shared by the
 * achievement and leaderboard managers. init builds the client once; connect and connectIfNeeded
 * start a connection, onConnected stores the current player and answers the pending Lua callback
 * with "1", and onConnectionFailed either starts the resolution activity under request code 9002
 * or answers "0". handleActivityResult picks up that resolution result and either connects again
 * or records the failure. requestSignIn answers at once when the outcome is known and otherwise
 * parks the callback id for those connection callbacks.
 */
package clc.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.os.Bundle;

import app.sdk.AppController;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Games.GamesOptions;
import com.google.android.gms.games.Player;

public class GameCenterClient implements ConnectionCallbacks,
OnConnectionFailedListener {

	private static GameCenterClient instance;
	private Activity activity;
	private GoogleApiClient apiClient;
	/**
	 * Answered by onConnected and by the failure paths; only requestSignIn sets it, so it is 0
	 * before that, and a later request replaces an unanswered one.
	 */
	private int pendingLuaCallback;
	private GoogleApiClient.Builder clientBuilder;
	private Player currentPlayer;
	/**
	 * True while the resolution activity is showing; connectIfNeeded and onConnectionFailed both
	 * do nothing during it.
	 */
	private boolean resolving;
	/**
	 * Only the constructor assigns false, so once a sign-in fails requestSignIn answers "0" at
	 * once for the life of this instance.
	 */
	private boolean signInFailed;

	public static GameCenterClient getInstance() {
		if (instance == null) {
			instance = new GameCenterClient();
		}
		return instance;
	}

	public GameCenterClient() {
		super();
		this.resolving = false;
		this.signInFailed = false;
	}

	private GoogleApiClient.Builder createClientBuilder(Context context) {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
		builder.addApi(com.google.android.gms.games.Games.API, GamesOptions.builder()
				.build());
		builder.addScope(com.google.android.gms.games.Games.SCOPE_GAMES);
		builder.addConnectionCallbacks(this);
		builder.addOnConnectionFailedListener(this);
		return builder;
	}

	public void requestSignIn(int luaCallbackId) {
		// A non-zero availability code means Play services cannot be used, so the answer is "0"
		// without trying to connect.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.activity.getApplicationContext()) != 0){
			AppController.getLuaProxy().callLua(luaCallbackId,"0");
			return;
		}

		// This method starts no connection; with no player yet it waits for the connection begun
		// by a manager's onStart.
		if(this.currentPlayer == null ) {
			if(this.signInFailed) {
				AppController.getLuaProxy().callLua(luaCallbackId, "0");
			}else {
				this.pendingLuaCallback = luaCallbackId;
			}
		}else{
			AppController.getLuaProxy().callLua(luaCallbackId,"1");
		}
	}

	protected void init(Activity activity) {
		// Only the first activity is kept; the builder is dropped once the client is built.
		if (this.activity == null) {
			System.out.println("GameCenterClient_wrap");
			this.activity = activity;
			this.clientBuilder = this.createClientBuilder(activity);
			this.apiClient = this.clientBuilder.build();
			this.clientBuilder = null;
		}
	}

	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("GameCenterClient_onActivityResult");
		System.out.println("GameCenterClient" + requestCode + "_" + resultCode);
		boolean handled = true;
		// 9002 is the request code onConnectionFailed starts its resolution with. RESULT_OK and
		// 10001 both reconnect; RESULT_CANCELED disconnects and fails; any other result fails
		// without disconnecting. Other request codes return false.
		if (requestCode == 9002) {
			this.resolving = false;
			if (resultCode == Activity.RESULT_OK) {
				this.connect();
			} else if (resultCode != 10001) {
				if (resultCode == Activity.RESULT_CANCELED) {
					this.apiClient.disconnect();
				}

				this.signInFailed = true;
				AppController.getLuaProxy().callLua(this.pendingLuaCallback,
						"0");
			} else {
				this.connect();
			}

		} else {
			handled = false;
		}
		return handled;
	}
	
	protected void connectIfNeeded() {
		if (!this.resolving && !this.apiClient.isConnected()) {
			System.out.println("GameCenterClient_tryConnectedGoogleGameServices1");
			this.connect();
		}
	}

	protected void disconnect() {
		this.apiClient.disconnect();
	}

	protected boolean isConnected() {
		return this.apiClient.isConnected();
	}

	protected GoogleApiClient getApiClient() {
		return this.apiClient;
	}

	protected void connect() {
		// Skipped while a connection is under way or up, so repeated lifecycle calls start at most
		// one.
		if (!this.apiClient.isConnecting() && !this.apiClient.isConnected()) {
			this.apiClient.connect();
		}
	}

	public String getPlayerId() {
		return this.currentPlayer == null ? "" : this.currentPlayer
				.getPlayerId();
	}

	public String getPlayerName() {
		return this.currentPlayer == null ? "" : this.currentPlayer
				.getDisplayName();
	}

	public void onConnected(Bundle connectionHint) {
		// Only this line assigns the player, and disconnect does not clear it, so requestSignIn
		// keeps answering "1" after onStop.
		this.currentPlayer = Games.Players.getCurrentPlayer(this.apiClient);
		System.out.println("GameCenterClient_onConnected"
				+ this.currentPlayer.getPlayerId());
		AppController.getLuaProxy().callLua(this.pendingLuaCallback, "1");
	}

	public void onConnectionFailed(ConnectionResult result) {
		System.out.println("GameCenterClient_onConnectionFailed_"
				+ result.getErrorCode());
		// With no resolution the sign-in has failed: Lua gets "0" and connectIfNeeded may try again.
		if (!this.resolving) {
			if (result.hasResolution()) {
				try {
					// The flag is set before the activity starts so connectIfNeeded waits; if the
					// intent cannot be sent the flag is cleared and a plain connect is tried
					// again.
					this.resolving = true;
					result.startResolutionForResult(this.activity, 9002);
				} catch (SendIntentException e) {
					this.resolving = false;
					this.connect();
				}
			} else {
				this.signInFailed = true;
				AppController.getLuaProxy().callLua(this.pendingLuaCallback, "0");
			}
		}
	}

	/**
	 * Only logs; reconnecting is left to connectIfNeeded on the next onStart.
	 */
	public void onConnectionSuspended(int cause) {
		System.out.println("GameCenterClient_onConnectionSuspended");
	}

}

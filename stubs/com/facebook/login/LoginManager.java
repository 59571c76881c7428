/* Stand-in for the Facebook SDK's login manager (stubs/, not the real SDK). Logging in, with read or publish
   permissions, signs in the one local user at once: on the main looper it makes a fresh AccessToken (user "10001",
   valid 60 days) and the Profile "Local Player" current, then answers the registered callback's success.
   logOut() logs out by clearing the current token and profile. */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
	private static final String USER_ID = "10001";
	private static final String USER_NAME = "Local Player";
	private static final long VALIDITY_MS = 60L * 24 * 60 * 60 * 1000;
	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		if (instance == null)
			instance = new LoginManager();
		return instance;
	}

	/**
	 * The CallbackManager is ignored, while the SDK delivers the login result through its
	 * onActivityResult, which this stub never needs.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> readPermissions) {
		logIn();
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> publishPermissions) {
		logIn();
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	private void logIn() {
		FacebookCallback<LoginResult> answer = callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			String token = "local-" + UUID.randomUUID().toString().replace("-", "");
			AccessToken.setCurrentAccessToken(new AccessToken(token, USER_ID, System.currentTimeMillis() + VALIDITY_MS));
			Profile.setCurrentProfile(new Profile(USER_ID, USER_NAME));
			if (answer != null)
				answer.onSuccess(new LoginResult());
		});
	}
}

/* Stand-in for the Facebook SDK's login manager (stubs/, not the real SDK). Logging in, with read or publish
   permissions, signs in the one local user at once: on the main looper it makes a fresh AccessToken (user "10001",
   valid 60 days) and the Profile "Local Player" current, then answers the registered callback's success.
   b() logs out by clearing the current token and profile. */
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

public class r {
	private static final String USER_ID = "10001";
	private static final String USER_NAME = "Local Player";
	private static final long VALIDITY_MS = 60L * 24 * 60 * 60 * 1000;
	private static r instance;

	private FacebookCallback<w> callback;

	public static r a() {
		if (instance == null)
			instance = new r();
		return instance;
	}

	public void a(CallbackManager callbackManager, FacebookCallback<w> callback) {
		this.callback = callback;
	}

	public void a(Activity activity, Collection<String> readPermissions) {
		logIn();
	}

	public void b(Activity activity, Collection<String> publishPermissions) {
		logIn();
	}

	public void b() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	private void logIn() {
		FacebookCallback<w> answer = callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			String token = "local-" + UUID.randomUUID().toString().replace("-", "");
			AccessToken.setCurrentAccessToken(new AccessToken(token, USER_ID, System.currentTimeMillis() + VALIDITY_MS));
			Profile.setCurrentProfile(new Profile(USER_ID, USER_NAME));
			if (answer != null)
				answer.onSuccess(new w());
		});
	}
}

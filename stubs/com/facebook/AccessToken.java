/* Stand-in for the Facebook SDK's access token (stubs/, not the real SDK): a token string, its user id and an
   expiry time; the static current token, whose changes are told to the started AccessTokenTrackers. */
package com.facebook;

public class AccessToken {
	private static AccessToken current;

	private final String token;
	private final String userId;
	private final long expiresAt;

	public AccessToken(String token, String userId, long expiresAt) {
		this.token = token;
		this.userId = userId;
		this.expiresAt = expiresAt;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/**
	 * Trackers are told at once here, while the SDK broadcasts changes and caches the token.
	 */
	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		if (old == token)
			return;
		current = token;
		AccessTokenTracker.changed(old, token);
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expiresAt;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}

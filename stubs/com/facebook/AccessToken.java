/* Stand-in for the Facebook SDK's access token (stubs/, not the real SDK): a token string, its user id and an
   expiry time; the static current token, whose changes are told to the started k trackers. */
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

	public static AccessToken a() {
		return current;
	}

	public static void a(AccessToken token) {
		AccessToken old = current;
		if (old == token)
			return;
		current = token;
		k.changed(old, token);
	}

	public boolean j() {
		return System.currentTimeMillis() >= expiresAt;
	}

	public String b() {
		return token;
	}

	public String i() {
		return userId;
	}
}

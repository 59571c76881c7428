package app.facebook;

import com.facebook.AccessToken;
import com.facebook.k;

/**
 * Passes every new token value to AccessToken.a.
 */
class AccessTokenTracker extends k {
	final FacebookManager manager;

	AccessTokenTracker(FacebookManager facebookManager) {
		manager = facebookManager;
	}

	@Override
	protected void a(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		AccessToken.a(currentAccessToken);
	}
}

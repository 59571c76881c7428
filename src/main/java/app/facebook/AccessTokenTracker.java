/*
 * Created by FacebookManager, which starts it in initSdk and stops it in onDestroy. While
 * tracking, every token change reaches onCurrentAccessTokenChanged.
 */
package app.facebook;

import com.facebook.AccessToken;

/**
 * Passes every new token value to AccessToken.setCurrentAccessToken.
 */
class AccessTokenTracker extends com.facebook.AccessTokenTracker {
	final FacebookManager manager;

	AccessTokenTracker(FacebookManager facebookManager) {
		manager = facebookManager;
	}

	@Override
	protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		AccessToken.setCurrentAccessToken(currentAccessToken);
	}
}

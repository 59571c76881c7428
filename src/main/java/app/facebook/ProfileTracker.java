/*
 * Created by FacebookManager, which starts it in initSdk and stops it in onDestroy. While
 * tracking, every profile change reaches onCurrentProfileChanged.
 */
package app.facebook;

import com.facebook.Profile;

/**
 * Passes every new profile value to Profile.setCurrentProfile.
 */
class ProfileTracker extends com.facebook.ProfileTracker {
	final FacebookManager manager;

	ProfileTracker(FacebookManager facebookManager) {
		manager = facebookManager;
	}

	@Override
	protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
		Profile.setCurrentProfile(currentProfile);
	}
}

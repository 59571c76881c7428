package app.facebook;

import com.facebook.Profile;
import com.facebook.bb;

/**
 * Passes every new profile value to Profile.a.
 */
class ProfileTracker extends bb {
	final FacebookManager manager;

	ProfileTracker(FacebookManager facebookManager) {
		manager = facebookManager;
	}

	@Override
	protected void a(Profile oldProfile, Profile currentProfile) {
		Profile.a(currentProfile);
	}
}

/* Stand-in for the Facebook SDK's profile tracker (stubs/, not the real SDK): between startTracking() and
   stopTracking() the hook onCurrentProfileChanged(old, new) is called whenever the current Profile changes. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking starts only at startTracking(), while the SDK's tracker starts in its constructor.
 */
public abstract class ProfileTracker {
	private static final List<ProfileTracker> started = new ArrayList<>();

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile newProfile);

	public void startTracking() {
		if (!started.contains(this))
			started.add(this);
	}

	public void stopTracking() {
		started.remove(this);
	}

	static void changed(Profile oldProfile, Profile newProfile) {
		for (ProfileTracker tracker : new ArrayList<>(started))
			tracker.onCurrentProfileChanged(oldProfile, newProfile);
	}
}

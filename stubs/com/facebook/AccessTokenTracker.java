/* Stand-in for the Facebook SDK's access-token tracker (stubs/, not the real SDK): between startTracking() and
   stopTracking() the hook onCurrentAccessTokenChanged(old, new) is called whenever the current AccessToken changes. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor starts tracking here, unlike the SDK's tracker, which starts in its constructor.
 */
public abstract class AccessTokenTracker {
	private static final List<AccessTokenTracker> started = new ArrayList<>();

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken);

	public void startTracking() {
		if (!started.contains(this))
			started.add(this);
	}

	public void stopTracking() {
		started.remove(this);
	}

	static void changed(AccessToken oldToken, AccessToken newToken) {
		for (AccessTokenTracker tracker : new ArrayList<>(started))
			tracker.onCurrentAccessTokenChanged(oldToken, newToken);
	}
}

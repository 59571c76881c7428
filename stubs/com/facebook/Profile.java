/* Stand-in for the Facebook SDK's user profile (stubs/, not the real SDK): id and name; the static current profile,
   whose changes are told to the started ProfileTrackers. Profiles that were current are remembered by id so the local
   graph (GraphRequest) can name their users. */
package com.facebook;

import java.util.HashMap;
import java.util.Map;

public class Profile {
	private static Profile current;
	private static final Map<String, Profile> known = new HashMap<>();

	private final String id;
	private final String name;

	public Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	/**
	 * Kept only in memory, while the SDK also caches the current profile and restores it across
	 * launches.
	 */
	public static void setCurrentProfile(Profile profile) {
		Profile old = current;
		if (old == profile)
			return;
		current = profile;
		if (profile != null)
			known.put(profile.id, profile);
		ProfileTracker.changed(old, profile);
	}

	static Profile byId(String id) {
		return known.get(id);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

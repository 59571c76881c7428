/* Stand-in for Google Analytics v4's tracker (stubs/, not the real library): adds its tracking id
 * ("tid") and the screen name set ("cd") to each hit and logs it under tag "GAv4" instead of
 * sending it to the analytics server. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<>();
		hit.put("tid", trackingId);
		if (screenName != null) {
			hit.put("cd", screenName);
		}
		hit.putAll(params);
		Log.i("GAv4", "hit " + hit);
	}
}

/* Stand-in for the AdColony static API (stubs/, not the real SDK): configure() makes its zones available and posts that
   to the availability listeners present; a listener added later is told the current availability of the configured
   zones. All reports go through the main looper. pause/resume have nothing to do here. */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdColony {
	private static final Set<String> zones = new LinkedHashSet<>();
	private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<>();

	private AdColony() {
	}

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zones.clear();
		for (String zone : zoneIds)
			zones.add(zone);
		// Every configured zone is reported as available at once, while the real SDK reports a
		// zone only when its ads have been fetched, and can also report it unavailable.
		for (AdColonyAdAvailabilityListener l : listeners)
			report(l);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		listeners.add(listener);
		report(listener);
	}

	/** Posts the availability of each configured zone to one listener. */
	private static void report(AdColonyAdAvailabilityListener listener) {
		final List<String> available = new ArrayList<>(zones);
		new Handler(Looper.getMainLooper()).post(() -> {
			for (String zone : available)
				listener.onAdColonyAdAvailabilityChange(true, zone);
		});
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}

/*
 * Creates Google Analytics trackers on demand and caches them by type name, so each name maps to
 * one live tracker unless a caller asks for a new one.
 */
package clc.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TrackerRegistry {
	private Context context = null;
	private Map<String, Tracker> trackers = null;

	TrackerRegistry(Context context) {
		this.context = context;
		trackers = new ConcurrentHashMap<>();
	}

	Tracker getTracker(TrackerType type) {
		return this.getTracker(type, false);
	}

	Tracker getTracker(TrackerType type, boolean isNew) {
		Tracker t = this.trackers.get(type.getName());

		// The unlocked read skips the lock when the tracker is cached; the second read inside the
		// lock keeps two racing callers from each creating one. isNew forces a fresh tracker that
		// replaces the cached entry.
		if (t == null || isNew) {
			synchronized (this.trackers) {
				t = this.trackers.get(type.getName());
				if (t == null || isNew) {
					GoogleAnalytics analytics = GoogleAnalytics
							.getInstance(this.context);
					if (type.getResId() == null) {
						t = analytics.newTracker(type.getTrackerId());
					} else {
						t = analytics.newTracker(type.getResId().intValue());
					}

					trackers.put(type.getName(), t);
				}
			}
		}

		return t;
	}

}

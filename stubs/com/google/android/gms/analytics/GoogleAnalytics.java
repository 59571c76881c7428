/* Stand-in for Google Analytics v4's entry point (stubs/, not the real library): makes trackers,
 * from a tracking id or from an xml resource <string name="ga_trackingId">. Nothing is sent over
 * the network; trackers log their hits at once. */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	/** Hits are logged as they are sent, so there is no local queue to dispatch. */
	public void setLocalDispatchPeriod(int seconds) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * Reads only ga_trackingId; settings the library takes from this resource, such as
	 * ga_autoActivityTracking, are ignored.
	 */
	public Tracker newTracker(int resId) {
		String trackingId = null;
		try (XmlResourceParser xml = context.getResources().getXml(resId)) {
			for (int ev = xml.next(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
				if (ev == XmlPullParser.START_TAG && "string".equals(xml.getName())
						&& "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
					trackingId = xml.nextText().trim();
					break;
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalArgumentException("Cannot read tracker resource " + resId, e);
		}
		return new Tracker(trackingId);
	}
}

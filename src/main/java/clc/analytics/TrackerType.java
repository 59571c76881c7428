/*
 * Describes a tracker by a name plus either an XML resource id or a tracker id string.
 * TrackerRegistry uses the name as its cache key and builds from the resource id when present,
 * otherwise from the tracker id. The constants cover the fixed trackers, and create makes id-based
 * types at run time.
 */
package clc.analytics;

import app.resources.TrackerRes;

public class TrackerType {

	public final static TrackerType APP_TRACKER = new TrackerType("APP_TRACKER");
	public final static TrackerType GLOBAL_TRACKER = new TrackerType(
			"GLOBAL_TRACKER", TrackerRes.global_tracker);
	public final static TrackerType ECOMMERCE_TRACKER = new TrackerType(
			"ECOMMERCE_TRACKER", TrackerRes.ecommerce_tracker);

	private Integer resId = null;

	private String trackerId = null;

	private String name = null;

	private TrackerType(String name) {
		super();
		this.name = name;
		this.resId = null;
		this.trackerId = null;
	}

	private TrackerType(String name, Integer resId) {
		super();
		this.name = name;
		this.resId = resId;
		this.trackerId = null;
	}

	private TrackerType(String name, String trackerId) {
		super();
		this.name = name;
		this.resId = null;
		this.trackerId = trackerId;
	}

	/**
	 * Types made here with the same typeName share one registry entry, whatever their tracker ids.
	 */
	public static TrackerType create(String typeName, String trackerId) {
		return new TrackerType(typeName, trackerId);
	}

	public String getName() {
		return this.name;
	}

	public Integer getResId() {
		return this.resId;
	}

	public String getTrackerId() {
		return this.trackerId;
	}

}

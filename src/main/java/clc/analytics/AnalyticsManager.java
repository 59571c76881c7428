/*
 * Sends Google Analytics screen views, events and exceptions through two trackers held by one
 * static instance: a global tracker built once by init, and a local tracker set by
 * initLocalTracker. Each public static track method picks one tracker and hands it to a private
 * send helper, which sets the screen name and sends one built hit. TrackerRegistry creates the
 * trackers and caches them by type name. As a BaseModule the instance also reports resume, pause
 * and destroy as local screen views, so those need initLocalTracker to have run first.
 */
package clc.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;

import app.sdk.BaseModule;

/**
 * Analytics module: globalTracker comes from GLOBAL_TRACKER at init, and localTracker from
 * initLocalTracker's id. Every static track method reads the static instance, so calling one
 * before init throws a NullPointerException.
 */
public class AnalyticsManager extends BaseModule {

	private Activity activity = null;
	private TrackerRegistry trackerRegistry = null;
	/**
	 * Only the constructor assigns this, and it is never set back to null, so a later init with
	 * another activity keeps the first instance.
	 */
	private static AnalyticsManager instance = null;

	private Tracker globalTracker = null;
	/**
	 * Stays null until initLocalTracker runs; getLocalTracker throws on null, so a send never
	 * reaches a null tracker.
	 */
	private Tracker localTracker = null;

	AnalyticsManager(Activity activity) {
		this.activity = activity;
		trackerRegistry = new TrackerRegistry(this.activity);
		instance = this;
	}

	public static synchronized void init(Activity activity) {
		if (instance == null) {
			// The constructor stores itself in instance, which is why the new object is not kept
			// here.
			new AnalyticsManager(activity);
			instance.globalTracker = instance.trackerRegistry
					.getTracker(TrackerType.GLOBAL_TRACKER);
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
			// Set on the shared analytics object, so queued hits from both trackers are dispatched
			// every 120 seconds.
			analytics.setLocalDispatchPeriod(120);
		}
	}

	public static synchronized void initLocalTracker(Activity activity,
			String trackerId) {

		// Runs init when needed, so a caller can skip init and still get the global tracker.
		if (instance == null) {
			AnalyticsManager.init(activity);
		}

		// The registry keys trackers by name, and every local type is named APP_TRACKER, so a
		// second call with another trackerId gets back the tracker cached by the first call; each
		// call still sends a Game_OnStart screen view.
		instance.localTracker = instance.trackerRegistry.getTracker(TrackerType
				.create(TrackerType.APP_TRACKER.getName(), trackerId));
		trackLocalScreen("Game_OnStart");
	}

	private static void sendScreenView(Tracker t, String screen) {
		t.setScreenName(screen);
		t.send(new ScreenViewBuilder().build());
	}

	private static void sendScreenViewWithMetric(Tracker t, String screen,
			int metricIndex, int metricValue) {
		t.setScreenName(screen);
		t.send(new ScreenViewBuilder().setCustomMetric(metricIndex, metricValue)
				.build());
	}

	private static void sendScreenViewWithDimension(Tracker t, String screen,
			int dimIndex, String dimValue) {
		t.setScreenName(screen);
		t.send(new ScreenViewBuilder().setCustomDimension(dimIndex, dimValue)
				.build());
	}

	private static void sendScreenViewWithDimensionAndMetric(Tracker t,
			String screen, int dimIndex, String dimValue, int metricIndex,
			int metricValue) {
		t.setScreenName(screen);
		t.send(new ScreenViewBuilder().setCustomDimension(dimIndex, dimValue)
				.setCustomMetric(metricIndex, metricValue).build());
	}

	/**
	 * Arguments move one place: category becomes the screen name, event the hit category and label
	 * the action, while the hit label is always "default".
	 */
	private static void sendEvent(Tracker t, String category, String event,
			String label) {
		t.setScreenName(category);
		t.send(new EventBuilder().setCategory(event).setAction(label)
				.setLabel("default").build());
	}

	private static void sendException(Tracker t, String description, boolean fatal) {
		t.send(new ExceptionBuilder().setDescription(description)
				.setFatal(fatal).build());
	}

	public static void trackGlobalScreen(String screenName) {
		sendScreenView(instance.getGlobalTracker(), screenName);
	}

	/**
	 * The metric and dimension variants differ only in what they add to the screen-view builder;
	 * for example dimIndex 2 with "pro" sets custom dimension 2 to "pro" on this hit only.
	 */
	public static void trackGlobalScreenWithMetric(String screenName,
			int metricIndex, int metricValue) {
		sendScreenViewWithMetric(instance.getGlobalTracker(), screenName,
				metricIndex, metricValue);
	}

	public static void trackGlobalScreenWithDimension(String screenName,
			int dimIndex, String dimValue) {
		sendScreenViewWithDimension(instance.getGlobalTracker(), screenName,
				dimIndex, dimValue);
	}

	public static void trackGlobalScreenWithDimensionAndMetric(String screenName,
			int dimIndex, String dimValue, int metricIndex, int metricValue) {
		sendScreenViewWithDimensionAndMetric(instance.getGlobalTracker(),
				screenName, dimIndex, dimValue, metricIndex, metricValue);
	}

	public static void trackLocalEvent(String screenName, String category,
			String events) {
		sendEvent(instance.getLocalTracker(), screenName, category, events);
	}

	public static void trackLocalException(String description,
			boolean fatal) {
		sendException(instance.getLocalTracker(), description, fatal);
	}

	public static void trackLocalScreen(String screenName) {
		sendScreenView(instance.getLocalTracker(), screenName);
	}

	public static void trackLocalScreenWithMetric(String screenName,
			int metricIndex, int metricValue) {
		sendScreenViewWithMetric(instance.getLocalTracker(), screenName,
				metricIndex, metricValue);
	}

	public static void trackLocalScreenWithDimension(String screenName,
			int dimIndex, String dimValue) {
		sendScreenViewWithDimension(instance.getLocalTracker(), screenName,
				dimIndex, dimValue);
	}

	public static void trackLocalScreenWithDimensionAndMetric(
			String screenName, int dimIndex, String dimValue,
			int metricIndex, int metricValue) {
		sendScreenViewWithDimensionAndMetric(instance.getLocalTracker(),
				screenName, dimIndex, dimValue, metricIndex, metricValue);
	}


	public static AnalyticsManager getInstance() {
		return instance;
	}

	/**
	 * Throws a RuntimeException while no local tracker is set, so every local track method and the
	 * three lifecycle callbacks fail until initLocalTracker has run.
	 */
	private Tracker getLocalTracker() {
		if (instance.localTracker == null) {
			throw new RuntimeException("No Local Tracker Is INIT. Please Call Function : GaManager.initLocalTracker(trackerId) to Init");
		}

		return localTracker;
	}

	private Tracker getGlobalTracker() {
		return globalTracker;
	}

	/**
	 * These hooks go through the static track path, so they use the static instance and its local
	 * tracker rather than fields of this object.
	 */
	@Override
	public void onResume() {
		trackLocalScreen("Game_OnResume");
	}

	@Override
	public void onPause() {
		trackLocalScreen("Game_OnPause");
	}

	@Override
	public void onDestroy() {
		trackLocalScreen("Game_OnDestroy");
	}
}

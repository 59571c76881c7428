/* Stand-in for the Unity Ads static API (stubs/, not the real SDK): ready once initialised; show() posts onShow,
   onVideoStarted, onVideoCompleted(zone, not skipped) and onHide to the current listener on the main looper. */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
	private static boolean initialised;
	private static IUnityAdsListener listener;
	private static String zone;

	private UnityAds() {
	}

	/**
	 * Ready at once, and never calls onFetchCompleted or onFetchFailed, while the real SDK fetches
	 * ads first and reports the outcome through those callbacks.
	 */
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.listener = listener;
		initialised = true;
	}

	public static boolean canShow() {
		return initialised;
	}

	public static void setZone(String zone) {
		UnityAds.zone = zone;
	}

	public static void show() {
		if (!initialised)
			return;
		final String shownZone = zone;
		new Handler(Looper.getMainLooper()).post(() -> {
			IUnityAdsListener l = listener;
			if (l == null)
				return;
			l.onShow();
			l.onVideoStarted();
			l.onVideoCompleted(shownZone, false);
			l.onHide();
		});
	}

	public static void changeActivity(Activity activity) {
		// No ad is drawn here, so the activity is not needed.
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}
}

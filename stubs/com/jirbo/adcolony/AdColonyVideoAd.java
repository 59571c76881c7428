/* Stand-in for an AdColony video ad (stubs/, not the real SDK): show() posts onAdColonyAdStarted, then marks itself
   shown and posts onAdColonyAdAttemptFinished, on the main looper. */
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyVideoAd extends AdColonyAd {
	private final String zone;
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zone) {
		this.zone = zone;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Plays whether or not the zone has an ad ready, while the real ad shows nothing when none is
	 * available.
	 */
	public void show() {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> {
			if (listener != null)
				listener.onAdColonyAdStarted(this);
		});
		main.post(() -> {
			shown = true;
			if (listener != null)
				listener.onAdColonyAdAttemptFinished(this);
		});
	}
}

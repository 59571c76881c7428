/* Stand-in for AdMob's interstitial (stubs/, not the real SDK): loadAd posts onAdLoaded on the main looper and marks it
   loaded; show() on a loaded ad consumes it and posts onAdOpened then onAdClosed; show() when not loaded does nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored; AdMob's loadAd throws IllegalStateException when no ad unit id is set, and this one
	 * never does.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		main.post(() -> {
			loaded = true;
			if (listener != null)
				listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		main.post(() -> {
			if (listener != null)
				listener.onAdOpened();
		});
		main.post(() -> {
			if (listener != null)
				listener.onAdClosed();
		});
	}
}

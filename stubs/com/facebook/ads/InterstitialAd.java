/* Stand-in for the Audience Network's interstitial ad (stubs/, not the real SDK): loadAd() loads it locally
   (listener onAdLoaded(ad) on the main looper), isAdLoaded() tells whether it is loaded, show() shows a loaded ad
   (listener onInterstitialDisplayed(ad) displayed, then onInterstitialDismissed(ad) dismissed, on the main looper;
   it is used up by then), destroy() destroys it: no further callbacks. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler main = new Handler(Looper.getMainLooper());
	private InterstitialAdListener listener;
	private boolean loaded;
	private boolean destroyed;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		InterstitialAdListener answer = listener;
		main.post(() -> {
			if (destroyed)
				return;
			loaded = true;
			if (answer != null)
				answer.onAdLoaded(this);
		});
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * Returns nothing, while the SDK's show() returns whether it showed; no activity opens, and
	 * both callbacks arrive together.
	 */
	public void show() {
		if (!loaded || destroyed)
			return;
		loaded = false;
		InterstitialAdListener answer = listener;
		main.post(() -> {
			if (answer == null)
				return;
			answer.onInterstitialDisplayed(this);
			answer.onInterstitialDismissed(this);
		});
	}
}

/*
 * Fans each of five AdMob callbacks out to every added listener in insertion order, then to the
 * base AdListener. AdMobAd adds its interstitial listener before the log listener, so the reload
 * is requested before the close is logged.
 */
package clc.ads.interstitial;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

class AdMobListenerList extends AdListener {
	private ArrayList<AdListener> listeners = new ArrayList<AdListener>();

	public void addListener(final AdListener listener) {
		// A listener already present by equals is not added a second time.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void onAdClosed() {
		for (AdListener listener : listeners)
			listener.onAdClosed();

		super.onAdClosed();
	}

	public void onAdFailedToLoad(final int errorCode) {
		for (AdListener listener : listeners)
			listener.onAdFailedToLoad(errorCode);
		super.onAdFailedToLoad(errorCode);
	}

	public void onAdLeftApplication() {
		for (AdListener listener : listeners)
			listener.onAdLeftApplication();
		super.onAdLeftApplication();
	}

	public void onAdLoaded() {
		for (AdListener listener : listeners)
			listener.onAdLoaded();
		super.onAdLoaded();
	}

	public void onAdOpened() {
		for (AdListener listener : listeners)
			listener.onAdOpened();

		super.onAdOpened();
	}
}

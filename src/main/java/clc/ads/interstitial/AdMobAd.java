/*
 * Shows AdMob interstitials through the AdProvider interface. initAd creates the interstitial for
 * a unit id, attaches a listener list that reloads after each close and logs every event, and
 * starts the first load. A failed load only sets interstitialFailed, and the next reloadIfFailed
 * call retries. The banner view is paused, resumed or destroyed only when one exists.
 */
package clc.ads.interstitial;

import android.app.Activity;
import android.view.View;

import app.market.AdTestDevices;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAd extends AdProvider {

	private AdView bannerView;

	private volatile boolean released = false;
	private volatile boolean pendingVisible = true;

	public AdMobAd(Activity activity) {
		super(activity);
	}

	private InterstitialAd interstitial;
	private AdMobListenerList listener;
	private AdSize adSize = AdSize.BANNER;

	/**
	 * Each entry in AdTestDevices.hashes is added as a test device. An empty table yields a plain
	 * request.
	 */
	private AdRequest buildRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		for (String deviceHash : AdTestDevices.hashes)
			builder.addTestDevice(deviceHash);
		return builder.build();
	}

	final void loadInterstitial() {
		// Load a single new ad at a time.
		interstitial.loadAd(buildRequest());
	}

	@Override
	public void setVisible(Boolean visible) {
		if (released) {
			if (bannerView == null) {
				return;
			}

			if (visible) {
				bannerView.setVisibility(View.VISIBLE);
			} else {
				bannerView.setVisibility(View.INVISIBLE);
			}
		} else
			pendingVisible = visible;
	}

	@Override
	public void initAd(String id) {
		// Must run before show or reloadIfFailed, which use interstitial without a null check.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(id);

		listener = new AdMobListenerList();
		listener.addListener(new AdMobInterstitialListener(this));
		listener.addListener(new AdMobLogListener("interstitial"));
		interstitial.setAdListener(listener);

		loadInterstitial();
	}

	@Override
	public boolean show(int index) {
		// index is ignored and true is returned even when nothing is loaded; isReady is the check.
		interstitial.show();
		return true;
	}

	@Override
	public void resume() {
		if (bannerView != null) {
			bannerView.resume();
		}
	}

	@Override
	public void pause() {
		if (bannerView != null) {
			bannerView.pause();
		}
	}

	@Override
	public void destroy() {
		if (bannerView != null) {
			bannerView.destroy();
		}
	}

	@Override
	public boolean isReady() {
		return interstitial != null && interstitial.isLoaded();
	}

	/**
	 * Set by AdMobInterstitialListener on a failed load; volatile so that write is seen by the
	 * thread calling reloadIfFailed.
	 */
	volatile boolean interstitialFailed = false;
	@Override
	public void reloadIfFailed() {
		if (interstitialFailed) {
			// Cleared before loading so a second failure can set it again.
			interstitialFailed = false;
			loadInterstitial();
		}
	}
	@Override
	public void release() {
		setVisible(false);
		released = true;
		if (bannerView != null) {
			bannerView.removeAllViews();
			bannerView.destroy();
			bannerView = null;
		}
	}
}

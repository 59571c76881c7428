/*
 * Shows Facebook Audience Network interstitials through AdProvider. initAd creates the
 * interstitial for a placement key, attaches a FacebookAdListener that reloads after each
 * dismissal and flags errors, and starts loading; reloadIfFailed retries only after such an error.
 */
package clc.ads.interstitial;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class FacebookAd extends AdProvider {

	private AdView bannerView;
	
	public FacebookAd(Activity activity)
	{
		super(activity);
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
	}
	
	@Override
	public void setVisible(Boolean visible) {
		if (bannerView == null) {
			return;
		}

		if (visible) {
			bannerView.setVisibility(View.VISIBLE);
		} else {
			bannerView.setVisibility(View.INVISIBLE);
		}
	}

	InterstitialAd interstitialAd;
	/**
	 * Set by FacebookAdListener.onError; volatile so the thread calling reloadIfFailed sees it.
	 */
	volatile boolean loadFailed = false;
	@Override
	public void initAd(String key) {
		interstitialAd = new InterstitialAd(activity, key);
		interstitialAd.setAdListener(new FacebookAdListener(this));
		interstitialAd.loadAd();
		Log.e("face book ad ","init interstitialAd");
	}

	@Override
	public boolean show(int index) {
		// index is ignored and true is returned whatever the load state.
		interstitialAd.show();
		return true;
	}

	@Override
	public void destroy() {
		// Only the interstitial is destroyed here; release handles the banner.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

	@Override
	public boolean isReady() {
		return interstitialAd != null && interstitialAd.isAdLoaded();
	}

	@Override
	public void reloadIfFailed() {
		if (loadFailed) {
			loadFailed = false;
			interstitialAd.loadAd();
			
		}
	}

	@Override
	public void release() {
		if (bannerView != null) {
			bannerView.destroy();
			bannerView.removeAllViews();
			bannerView = null;
		}
	}
}

/*
 * Links Facebook interstitial events to the owner and to Lua: a dismissal calls Lua registered
 * function 1 with an empty string and then loads the next ad, while an error just sets the owner's
 * loadFailed flag.
 */
package clc.ads.interstitial;

import android.util.Log;

import app.sdk.AppController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Relays SDK callbacks to its FacebookAd. Only the error callback and onInterstitialDismissed()
 * affect the owner.
 */
class FacebookAdListener implements InterstitialAdListener {

	final FacebookAd owner;

	FacebookAdListener(FacebookAd adapter) {
		this.owner = adapter;
	}
	@Override
	public void onAdLoaded(Ad ad) {
		Log.e("face book ad loaded","onAdLoaded");
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.e("face book ad error","face book ad error");
		owner.loadFailed=true;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Lua is called before the reload here, the reverse of the AdMob listener's order.
		AppController.getLuaProxy().callRegisterFunction(1, "");

		owner.interstitialAd.loadAd();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

}

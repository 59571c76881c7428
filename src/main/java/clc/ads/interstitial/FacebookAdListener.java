package clc.ads.interstitial;

import android.util.Log;

import app.sdk.AppController;
import com.facebook.ads.m;

/**
 * Relays SDK callbacks to its FacebookAd. Only the error callback and c() affect the owner.
 */
class FacebookAdListener implements m {

	final FacebookAd owner;

	FacebookAdListener(FacebookAd adapter) {
		this.owner = adapter;
	}
	@Override
	public void a(com.facebook.ads.a_2 ad) {
		Log.e("face book ad loaded","onAdLoaded");
	}

	@Override
	public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b_2 error) {
		Log.e("face book ad error","face book ad error");
		owner.loadFailed=true;
	}

	@Override
	public void b(com.facebook.ads.a_2 ad) {
	}

	@Override
	public void c(com.facebook.ads.a_2 ad) {
		// Notifies the Lua function registered under id 1 with an empty argument.
		AppController.getLuaProxy().callRegisterFunction(1, "");

		owner.interstitialAd.a();
	}

	@Override
	public void d(com.facebook.ads.a_2 ad) {
	}

}

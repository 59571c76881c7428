/*
 * Keeps an AdMob interstitial loaded and reports closes to Lua. After a close it requests the next
 * ad and calls Lua registered function 1 with an empty string; a failed load is only flagged for
 * the owner's reloadIfFailed.
 */
package clc.ads.interstitial;

import android.util.Log;

import app.sdk.AppController;
import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener extends AdListener {
	final AdMobAd owner;
	AdMobInterstitialListener(AdMobAd owner)
	{
		this.owner = owner;
	}
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		owner.loadInterstitial();
		AppController.getLuaProxy().callRegisterFunction(1, "");

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("InterstitialAdListener Load Failed", String.valueOf(errorCode));
		owner.interstitialFailed = true;
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}
}

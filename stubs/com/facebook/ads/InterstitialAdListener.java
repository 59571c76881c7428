/* Stand-in for the Audience Network's interstitial listener (stubs/, not the real SDK): AdListener
   plus onInterstitialDismissed(ad) dismissed and onInterstitialDisplayed(ad) displayed. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDismissed(Ad ad);

	void onInterstitialDisplayed(Ad ad);
}

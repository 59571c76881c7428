/* Stand-in for the Audience Network's ad listener (stubs/, not the real SDK): onAdLoaded(ad) loaded,
   onError(ad, error) failed, onAdClicked(ad) clicked. */
package com.facebook.ads;

public interface AdListener {
	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onAdClicked(Ad ad);
}

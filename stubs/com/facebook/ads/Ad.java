/* Stand-in for the Audience Network's ad (stubs/, not the real SDK): what the ad listeners are handed
   (InterstitialAd or NativeAd). */
package com.facebook.ads;

public interface Ad {
}

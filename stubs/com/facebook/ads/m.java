/* Stand-in for the Audience Network's interstitial listener (stubs/, not the real SDK): c plus c(ad) dismissed and
   d(ad) displayed. */
package com.facebook.ads;

public interface m extends c {
	void c(a_2 ad);

	void d(a_2 ad);
}

/* Stand-in for AdMob's ad size (stubs/, not the real SDK): only the BANNER size the callers use. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

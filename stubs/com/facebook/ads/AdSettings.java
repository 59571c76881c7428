/* Stand-in for the Audience Network's ad settings (stubs/, not the real SDK): the ads here are local test ads
   already, so the test device hashes are accepted and not needed. */
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {
	public static void addTestDevice(String deviceHash) {
	}

	public static void addTestDevices(Collection<String> deviceHashes) {
	}
}

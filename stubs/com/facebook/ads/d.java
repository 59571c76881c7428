/* Stand-in for the Audience Network's ad settings (stubs/, not the real SDK): records the test device hashes. */
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class d {
	private static final Set<String> testDevices = new LinkedHashSet<>();

	public static void a(String deviceHash) {
		testDevices.add(deviceHash);
	}

	public static void a(Collection<String> deviceHashes) {
		testDevices.addAll(deviceHashes);
	}
}

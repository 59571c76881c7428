/* Stand-in for Google Play services' availability check (stubs/, not the real library): the local
 * stand-in is always present, so it answers 0 (available). */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}
}

/* Stand-in for the Facebook SDK's app events logger (stubs/, not the real SDK): a(context, appId) marks the app as
   active, b(context, appId) as inactive; nothing is sent anywhere. */
package com.facebook.a;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
	private static final Set<String> activeApps = new HashSet<>();

	public static void a(Context context, String appId) {
		activeApps.add(appId);
	}

	public static void b(Context context, String appId) {
		activeApps.remove(appId);
	}
}

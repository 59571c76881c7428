/* Stand-in for the Facebook SDK's app events logger (stubs/, not the real SDK): activation (activateApp) and
   deactivation (deactivateApp) are reported to no server, so they do nothing. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(Context context, String appId) {
	}

	public static void deactivateApp(Context context, String appId) {
	}
}

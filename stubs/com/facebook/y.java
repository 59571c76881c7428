/* Stand-in for the Facebook SDK's initializer (stubs/, not the real SDK): records the application context, app id
   and client token. The app id names the app's score list in the local graph (GraphRequest). */
package com.facebook;

import android.content.Context;

public class y {
	private static Context context;
	private static String appId;
	private static String clientToken;

	public static void a(Context applicationContext) {
		context = applicationContext;
	}

	public static void a(String id) {
		appId = id;
	}

	public static void b(String token) {
		clientToken = token;
	}

	static String appId() {
		return appId;
	}
}

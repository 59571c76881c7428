/* Stand-in for the Facebook SDK's initializer (stubs/, not the real SDK): records the app id, which names the app's
   score list in the local graph (GraphRequest). No server is reached, so the context and client token are not kept. */
package com.facebook;

import android.content.Context;

public class y {
	private static String appId;

	public static void a(Context applicationContext) {
	}

	public static void a(String id) {
		appId = id;
	}

	public static void b(String token) {
	}

	static String appId() {
		return appId;
	}
}

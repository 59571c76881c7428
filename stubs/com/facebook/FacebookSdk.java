/* Stand-in for the Facebook SDK's initializer (stubs/, not the real SDK): records the app id, which names the app's
   score list in the local graph (GraphRequest). No server is reached, so the context and client token are not kept. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static String appId;

	/**
	 * Reads no manifest app id, unlike the SDK.
	 */
	public static void sdkInitialize(Context applicationContext) {
	}

	public static void setApplicationId(String id) {
		appId = id;
	}

	public static void setClientToken(String token) {
	}

	static String getApplicationId() {
		return appId;
	}
}

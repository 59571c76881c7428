/* Stand-in for the Facebook SDK's app events logger (stubs/, not the real SDK): activation (a) and deactivation (b)
   are reported to no server, so they do nothing. */
package com.facebook.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context, String appId) {
	}

	public static void b(Context context, String appId) {
	}
}

/* Stand-in for the Audience Network's interstitial ad (stubs/, not the real SDK): a() loads it locally (listener
   a(ad) on the main looper), c() tells whether it is loaded, d() shows a loaded ad (listener d(ad) displayed, then
   c(ad) dismissed, on the main looper; it is used up by then), b() destroys it: no further callbacks. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h implements a_2 {
	private final Handler main = new Handler(Looper.getMainLooper());
	private m listener;
	private boolean loaded;
	private boolean destroyed;

	public h(Context context, String placementId) {
	}

	public void a(m listener) {
		this.listener = listener;
	}

	public void a() {
		m answer = listener;
		main.post(() -> {
			if (destroyed)
				return;
			loaded = true;
			if (answer != null)
				answer.a(this);
		});
	}

	public void b() {
		destroyed = true;
		loaded = false;
	}

	public boolean c() {
		return loaded;
	}

	public void d() {
		if (!loaded || destroyed)
			return;
		loaded = false;
		m answer = listener;
		main.post(() -> {
			if (answer == null)
				return;
			answer.d(this);
			answer.c(this);
		});
	}
}

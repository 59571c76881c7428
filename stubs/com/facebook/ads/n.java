/* Stand-in for the Audience Network's native ad (stubs/, not the real SDK): a() loads it at once (listener a(ad)
   on the main looper); c() is then its cover image, a placeholder PNG shipped beside this file
   (stubs/com/facebook/ads/native_ad_cover.png, resolved from the working directory) whose a() is its file: URL,
   so nothing is fetched from the network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class n implements a_2 {
	private static final File COVER = new File("stubs/com/facebook/ads/native_ad_cover.png");

	private c listener;
	private Image cover;

	public n(Context context, String placementId) {
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public void a() {
		cover = new Image(COVER.getAbsoluteFile().toURI().toString());
		c answer = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer != null)
				answer.a(this);
		});
	}

	public Image c() {
		return cover;
	}

	/** An ad image: a() is its URL. */
	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String a() {
			return url;
		}
	}
}

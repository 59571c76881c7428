/* Stand-in for the Audience Network's native ad (stubs/, not the real SDK): loadAd() loads it at once (listener
   onAdLoaded(ad) on the main looper); getAdCoverImage() is then its cover image, a placeholder PNG shipped
   beside this file (stubs/com/facebook/ads/native_ad_cover.png, resolved from the working directory) whose
   getUrl() is its file: URL, so nothing is fetched from the network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class NativeAd implements Ad {
	private static final File COVER = new File("stubs/com/facebook/ads/native_ad_cover.png");

	private AdListener listener;
	private Image cover;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always succeeds and never calls onError, as a failed SDK load would; the cover is set before
	 * the callback is posted.
	 */
	public void loadAd() {
		cover = new Image(COVER.getAbsoluteFile().toURI().toString());
		AdListener answer = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer != null)
				answer.onAdLoaded(this);
		});
	}

	public Image getAdCoverImage() {
		return cover;
	}

	/** An ad image: getUrl() is its URL. */
	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}

/*
 * Logs AdMob ad events at info level under the tag it was built with, without calling the base
 * AdListener.
 */
package clc.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdMobLogListener extends AdListener {
	private String tag;
	AdMobLogListener(String tag)
	{
		this.tag = tag;
	}

	private String errorText(int code) {
		// Codes other than the four below give an empty string, so the failure log line ends at
		// the colon.
		String s = "";
		switch (code) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			s = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			s = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			s = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			s = "No fill";
			break;
		}
		return s;
	}

	@Override
	public void onAdClosed() {
		Log.i(tag, "onAdClosed");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.i(tag, "onAdFailedToLoad:" + errorText(errorCode));
	}

	@Override
	public void onAdLeftApplication() {
		Log.i(tag, "onAdLeftApplication");
	}

	@Override
	public void onAdLoaded() {
		Log.i(tag, "onAdLoaded");
	}

	@Override
	public void onAdOpened() {
		Log.i(tag, "onAdOpened");
	}
}

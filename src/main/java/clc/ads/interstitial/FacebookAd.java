package clc.ads.interstitial;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.h;

/**
 * Interstitial provider built on the Facebook Audience Network classes. The banner methods act
 * only while bannerView is non-null.
 */
public class FacebookAd extends AdProvider {

	private com.facebook.ads.f bannerView;
	
	public FacebookAd(Activity activity)
	{
		super(activity);
		com.facebook.ads.d.a("YOUR_TEST_DEVICE_HASH");
	}
	
	@Override
	public void setVisible(Boolean visible) {
		if (bannerView == null) {
			return;
		}

		if (visible) {
			bannerView.setVisibility(View.VISIBLE);
		} else {
			bannerView.setVisibility(View.INVISIBLE);
		}
	}

	h interstitialAd;
	/**
	 * Set by FacebookAdListener on a load error and cleared by reloadIfFailed. It is volatile so
	 * the listener's write is seen here.
	 */
	volatile boolean loadFailed = false;
	@Override
	public void initAd(String key) {
		interstitialAd = new h(activity, key);
		interstitialAd.a(new FacebookAdListener(this));
		interstitialAd.a();
		Log.e("face book ad ","init interstitialAd");
	}

	@Override
	public boolean show(int index) {
		// Requires initAd to have run first. The index is ignored and true is returned in every
		// case.
		interstitialAd.d();
		return true;
	}

	@Override
	public void destroy() {
		if (interstitialAd != null) {
			interstitialAd.b();
		}
	}

	@Override
	public boolean isReady() {
		return interstitialAd != null && interstitialAd.c();
	}

	@Override
	public void reloadIfFailed() {
		if (loadFailed) {
			// Cleared before retrying, so a failure of this retry sets it again.
			loadFailed = false;
			interstitialAd.a();
			
		}
	}

	@Override
	public void release() {
		if (bannerView != null) {
			bannerView.a();
			bannerView.removeAllViews();
			bannerView = null;
		}
	}
}

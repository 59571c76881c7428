/*
 * Common base for interstitial ad providers: each is built with its Activity and implements
 * initialising with a key, showing, readiness, retrying a failed load, banner visibility and
 * release.
 */
package clc.ads.interstitial;

import android.app.Activity;
import android.view.Gravity;

import app.sdk.BaseModule;

public abstract class AdProvider extends BaseModule {

	protected int gravity = Gravity.BOTTOM;
	protected Activity activity;
	public AdProvider(Activity activity) {
		this.activity = activity;

	}

	public abstract void setVisible(Boolean visible);

	public abstract void initAd(String key);

	public abstract boolean show(int index);

	public abstract boolean isReady();

	public abstract void reloadIfFailed();

	public abstract void release();
}

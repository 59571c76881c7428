/* Stand-in for the Unity Ads listener interface (stubs/, not the real SDK): the callbacks the adapter implements. */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onHide();

	void onShow();

	void onVideoCompleted(String zone, boolean skipped);

	void onVideoStarted();
}

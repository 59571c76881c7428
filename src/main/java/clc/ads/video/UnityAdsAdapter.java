/*
 * Plays Unity Ads videos through VideoAdBase. show resets rewarded, selects the zone and starts
 * playback; onVideoCompleted records whether the video ran without skipping, and onHide reports
 * that value.
 */
package clc.ads.video;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdsAdapter extends VideoAdBase implements IUnityAdsListener {

	@Override
	public void init(Activity activity, String gameId, String zone)
	{
		super.init(activity, gameId,zone);
		UnityAds.init(activity, gameId, this);
	}

	public boolean isReady()
	{
		return UnityAds.canShow();
	}
	
	private boolean rewarded = false;
	@Override
	public boolean show(int index) {
		Log.e("try UnityAds","try UnityAds");
		boolean canShow = UnityAds.canShow();
		if (canShow)
		{
			// Reset on each show so an earlier video's reward is not reported again; hiding before
			// completion reports "0".
			rewarded = false;
			UnityAds.setZone(zone);
			UnityAds.show();
		}
		return canShow;
	}

	@Override
	public void resume()
	{
		// Rebinds the SDK to the stored activity and to this listener.
		UnityAds.changeActivity(activity);
		UnityAds.setListener(this);
	}

	
    @Override
    public void onFetchCompleted() {
        Log.e("unityAds", "onFetchCompleted");
    }

    @Override
    public void onFetchFailed()
    {
        Log.e("unityAds", "onFetchFailed");
    }

    @Override
    public void onHide()
    {
        Log.e("unityAds", "onHide");
        // This is the only place a close is reported. It uses the reward state gathered since
        // show.
        super.reportClosed(rewarded);
    }

    @Override
    public void onShow()
    {
        Log.e("unityAds", "onShow");
    }

    @Override
    public void onVideoCompleted(String placementId, boolean skipped)
    {
        Log.e("unityAds", "onVideoCompleted");
        // skipped false gives rewarded true, so the following onHide posts "1".
        rewarded = !skipped;
    }

    @Override
    public void onVideoStarted()
    {
        Log.e("unityAds", "onVideoStarted");
    }

}

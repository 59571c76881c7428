/*
 * Plays AdColony videos through VideoAdBase. init configures the SDK with the game id and one zone
 * and subscribes to availability changes, which set adAvailable; show plays a video in that zone
 * only when one is available.
 */
package clc.ads.video;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdColonyAdapter extends VideoAdBase implements AdColonyAdAvailabilityListener, AdColonyAdListener {

	public void init(Activity activity, String gameId, String zone)
	{
		super.init(activity, gameId,zone);
		AdColony.configure(activity, "version:1.0,store:google", gameId, zone);
		AdColony.addAdAvailabilityListener(this);
	}

	private boolean adAvailable = false;
	public boolean isReady()
	{
		return adAvailable;
	}
	
	public boolean show(int index)
	{
		Log.e("try AdColony","try AdColony");
		if (adAvailable)
		{
			new AdColonyVideoAd(zone).withListener(this).show();
		}
		
		return adAvailable;
	}
	
	public void pause()
	{
		AdColony.pause();
	}
	
	public void resume()
	{
		// Uses the activity stored by init.
		AdColony.resume(activity);
	}
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// Attempts that were neither shown, skipped nor canceled report nothing; the reward is
		// ad.shown(), so a skipped or canceled attempt that was not shown reports "0".
		if (ad.shown() || ad.skipped() || ad.canceled()) {
			this.reportClosed(ad.shown());
		}
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
		Log.e("ad", "onAdColonyAdAvailabilityChange:" + String.valueOf(available));
		adAvailable = available;
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Log.d("AdColony", "onAdColonyAdStarted");
	}
}

/*
 * Base for video ad adapters: init stores the activity and zone, and reportClosed posts the reward
 * flag to Lua one second later.
 */
package clc.ads.video;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public abstract class VideoAdBase
{
	public void init(Activity activity, String gameId, String zone)
	{
		this.activity = activity;
		this.zone = zone;
		// zone must be non-null, since toString is called on it.
		Log.e("adVideo init:",zone.toString());
	}
	
	/**
	 * Bound to the looper of the thread that constructs the adapter.
	 */
	private Handler handler = new Handler();
    protected void reportClosed(boolean result)
    {
    	String rewardStr = result ? "1" : "0";
    	handler.postDelayed(new ReportClosedRunnable(this, rewardStr),1000);
        Log.e("Video Ad","onClose");
    }

	public abstract boolean isReady();
    public abstract boolean show(int index);
    public void pause(){}
    public abstract void resume();

    
    protected Activity activity;
    protected String zone;
}

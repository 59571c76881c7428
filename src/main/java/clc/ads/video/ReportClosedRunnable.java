/*
 * Delivers a video ad's close result, "1" or "0", to Lua registered function 1 when run.
 */
package clc.ads.video;

import app.sdk.AppController;

class ReportClosedRunnable implements Runnable
{
	final VideoAdBase owner;
	private final String result;
	
	ReportClosedRunnable(VideoAdBase owner, final String result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
        AppController.getLuaProxy().callRegisterFunction(1, result);
	}
}

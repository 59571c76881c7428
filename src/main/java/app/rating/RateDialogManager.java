/*
 * Singleton that shows a non-cancelable rating dialog for Lua callers and opens this app's market
 * page. attach must run first, because it sets the activity and the LuaProxy that the runnables
 * and listeners read. Each show call stores one pending callback id, replacing any earlier one,
 * and then posts a dialog runnable to the UI thread. The two shared listeners report OK or CANCEL
 * to that id and reset it to -1, so each stored id gets at most one answer.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import clc.tolua.LuaProxy;
import app.resources.StringRes;

public class RateDialogManager {

	static RateDialogManager instance = new RateDialogManager();
	Activity activity;
	/**
	 * -1 means no Lua callback is waiting, and both listeners check for >= 0 before calling Lua.
	 */
	int pendingCallbackId = -1;
	LuaProxy luaProxy;

	DialogInterface.OnClickListener rateNowListener = new RateNowClickListener(this);

	DialogInterface.OnClickListener laterListener = new LaterClickListener(this);

	private RateDialogManager() {
	}

	public static RateDialogManager getInstance() {
		return instance;
	}

	public void attach(Activity ac) {
		this.activity = ac;
		luaProxy = new LuaProxy(ac);
	}

	public void showRateDialog(final String title, final String message, int callbackId) {
		this.pendingCallbackId = callbackId;
		activity.runOnUiThread(new RateDialogRunnable(this, title, message));
	}

	public void openMarketPage() {
			// Unlike the "Rate Now" button, this path reports nothing to Lua. It shows a toast
			// when no installed app resolves the market: URI.
			Uri marketUri = Uri.parse("market://details?id=" + RateDialogManager.instance.activity.getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (marketIntent.resolveActivity(RateDialogManager.instance.activity.getPackageManager()) != null) {
				RateDialogManager.instance.activity.startActivity(marketIntent);
			} else
				Toast.makeText(RateDialogManager.instance.activity, StringRes.market_not_found, Toast.LENGTH_SHORT).show();
	}

	public void showRateDialogReverse(final String title, final String message, int callbackId) {
		this.pendingCallbackId = callbackId;
		activity.runOnUiThread(new RateDialogReverseRunnable(this, title, message));
	}
}

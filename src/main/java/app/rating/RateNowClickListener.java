/*
 * Click handler for the "Rate Now" button. It dismisses the dialog and builds a market: details
 * intent for this app's package. OK goes to the pending Lua callback only when some app can open
 * that intent; otherwise only a toast appears and the id stays pending.
 */
package app.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.resources.StringRes;

class RateNowClickListener implements DialogInterface.OnClickListener {
	final RateDialogManager owner;

	RateNowClickListener(RateDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri marketUri = Uri.parse("market://details?id=" + RateDialogManager.instance.activity.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (marketIntent.resolveActivity(RateDialogManager.instance.activity.getPackageManager()) != null) {
			// The id is cleared before the market activity starts, so the same id is never
			// answered twice.
			if (owner.pendingCallbackId >= 0) {
				owner.luaProxy.callLua(owner.pendingCallbackId, "OK");
				owner.pendingCallbackId = -1;
			}
			RateDialogManager.instance.activity.startActivity(marketIntent);
		} else
			Toast.makeText(RateDialogManager.instance.activity, StringRes.market_not_found, Toast.LENGTH_SHORT).show();
	};
}

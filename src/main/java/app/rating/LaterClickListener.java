/*
 * Click handler for the rating dialog's "Later" button. It closes the dialog and, if a Lua
 * callback id is pending, sends it CANCEL once and then clears it.
 */
package app.rating;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
	final RateDialogManager owner;

	LaterClickListener(RateDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.pendingCallbackId >= 0) {
			owner.luaProxy.callLua(owner.pendingCallbackId, "CANCEL");
			owner.pendingCallbackId = -1;
		}
	}
}

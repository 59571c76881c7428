package app.rating;

import android.app.AlertDialog;

/**
 * Same dialog with the button slots swapped. The listeners follow the labels, so the results sent
 * to Lua are unchanged.
 */
class RateDialogReverseRunnable implements Runnable {
	final RateDialogManager owner;
	private final String title;
	private final String message;

	RateDialogReverseRunnable(RateDialogManager owner, String title, String message) {
		this.owner = owner;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		// This one stays cancelable, and closing it with back calls neither listener, leaving
		// pendingCallbackId set.
		new AlertDialog.Builder(owner.activity).setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setMessage(message).setNegativeButton("Rate Now", owner.rateNowListener).setPositiveButton("Later", owner.laterListener).show();
	}
}

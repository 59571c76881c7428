/*
 * Builds and shows the same non-cancelable rating dialog with the button slots swapped: "Rate Now"
 * sits on the negative button and "Later" on the positive one. It touches views, so it must run on
 * the UI thread, and showRateDialogReverse arranges that.
 */
package app.rating;

import android.app.AlertDialog;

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
		new AlertDialog.Builder(owner.activity).setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setMessage(message).setCancelable(false).setNegativeButton("Rate Now", owner.rateNowListener).setPositiveButton("Later", owner.laterListener).show();
	}
}

/*
 * Builds and shows the non-cancelable rating dialog with "Rate Now" as the positive button and
 * "Later" as the negative one. Both buttons are wired to the manager's shared listeners, and the
 * runnable is posted to the UI thread by showRateDialog.
 */
package app.rating;

import android.app.AlertDialog;

class RateDialogRunnable implements Runnable {
	final RateDialogManager owner;
	private final String title;
	private final String message;

	RateDialogRunnable(RateDialogManager owner, String title, String message) {
		this.owner = owner;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(owner.activity).setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setMessage(message).setCancelable(false).setNegativeButton("Later", owner.laterListener).setPositiveButton("Rate Now", owner.rateNowListener).show();
	}
}

/*
 * Finishes consuming a type-1 purchase: success passes the purchase to provisionPurchase, which
 * sends its data to the caller, and failure alerts and reports false, unless the helper was
 * already disposed.
 */
package app.billing;

import android.util.Log;

class ConsumeCallback implements ConsumeListener {
	final BillingManager owner;
	ConsumeCallback(BillingManager owner) {
		this.owner = owner;
	}
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		Log.e("Transation", "Consumption finished. Purchase: " + purchase + ", result: " + result);

		// if we were disposed of in the meantime, quit.
		if (owner.helper == null) return;

		if (result.isSuccess()) {
			Log.e("Transation", "Consumption successful. Provisioning.");
			owner.provisionPurchase(true, purchase);
		}
		else {
			owner.showError("Error while consuming: " + result);
			owner.reportResult(false);
		}
	}
}

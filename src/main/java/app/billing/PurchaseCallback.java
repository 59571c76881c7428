/*
 * Handles the result of the launched purchase flow: failures alert according to the response code
 * and report false, and a verified purchase goes to consumePurchase using the type registered for
 * its SKU.
 */
package app.billing;

import android.util.Log;

class PurchaseCallback implements PurchaseListener {
	final BillingManager owner;
	PurchaseCallback(BillingManager owner) {
		this.owner = owner;
	}
	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase)
	{
		Log.e("Transation", "Purchase finished: " + result + ", purchase: " + purchase);
		// if we were disposed of in the meantime, quit.
		if (owner.helper == null) return;

		if (result.isFailure()) {
			// Responses 1 and -1005 show no alert, yet still report false below.
			if(result.getResponse() == 1 ||
					result.getResponse() == -1005){
			} else if(result.getResponse() == 6
        			|| result.getResponse() == -1008){
        		owner.showError("Purchasing Error. Please check your network.");
        	} else {
				owner.showError("Error purchasing: " + result);
			}
			owner.reportResult(false);
			return;
		}
		if (!owner.verifyPurchase(purchase)) {
			owner.showError("Error purchasing. Authenticity verification failed.");
			owner.reportResult(false);
			return;
		}

		Log.e("Transation", "Purchase successful.");
		// The type is looked up by the purchase's own SKU rather than by currentProductId.
		int productType = (Integer)owner.productTypes.get(purchase.getSku());
		owner.consumePurchase(productType, purchase);

	}
}

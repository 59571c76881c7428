/*
 * Decides, once the inventory query returns, whether the current product is already owned or must
 * be bought. A failed query alerts and reports false; an owned, verified purchase goes to
 * consumePurchase; otherwise the purchase flow is launched and PurchaseCallback takes over.
 */
package app.billing;

import android.util.Log;

class InventoryCallback implements InventoryListener {
	final BillingManager owner;
	InventoryCallback(BillingManager owner) {
		this.owner = owner;
	}
	@Override
	public void onInventoryQueried(BillingResult result,
			Inventory inventory) {
		Log.e("Transation", "Query inventory finished.");
    	
    	// Have we been disposed of in the meantime? If so, quit.
    	if (owner.helper == null) return;
    	
        // Is it a failure?
        if (result.isFailure()) {
        	// Responses 6 and -1008 get the network message; any other failure shows the result
        	// text.
        	if(result.getResponse() == 6
        			|| result.getResponse() == -1008){
        		owner.showError("Purchasing Error. Please check your network.");
        	} else {
        		owner.showError("Failed to query inventory: " + result);
        	}
        	owner.reportResult(false);
            return;
        }

		Log.e("Transation", "Query inventory was successful.");
		boolean purchased = false;
		Purchase p = inventory.getPurchase(owner.currentProductId);
		if(p != null){
			purchased = owner.verifyPurchase(p);
		}
		// BuyProductTask already returned for unregistered ids, so this lookup finds an Integer
		// for the current product.
		int productType = (Integer)owner.productTypes.get(owner.currentProductId);
		if(purchased){
			// Go ahead and consume
			owner.consumePurchase(productType, p);
			return;
		}
		
		String payload = owner.developerPayload;
		
		try{
			// Types 1 and 2 call the default flow; type 3 passes "subs" as the extra argument.
			if (productType == 1 || productType== 2) {
				owner.helper.launchPurchaseFlow(owner.activity, owner.currentProductId, 10101,
						owner.purchaseListener, payload);	
			} else {
				//subs
				owner.helper.launchPurchaseFlow(owner.activity, owner.currentProductId, "subs", 10101,
						owner.purchaseListener, payload);
			}
		} catch (IllegalStateException e){
			// The user is asked to retry and endAsyncOperation is called on the helper; no result
			// is reported on this path.
			owner.showError("Please retry in a few seconds.");
			owner.helper.endAsyncOperation();
		}

	}
}

/*
 * Runs on the UI thread to start a purchase: it fails fast when billing is unavailable, stops on
 * an id that addProductType never registered, and otherwise starts the inventory query whose
 * listener continues the flow.
 */
package app.billing;

import android.util.Log;

import java.util.ArrayList;

class BuyProductTask implements Runnable {
	final BillingManager owner;
	private final String productId;
	BuyProductTask(BillingManager owner, String productId) {
		this.owner = owner;
		this.productId = productId;
	}
	@Override
	public void run() {
        if (owner.billingUnavailable) {
        	owner.showError("Billing service unavailable on device.");
        	owner.reportResult(false);
        	return;
        }
        
        Integer productType = (Integer)owner.productTypes.get(productId);
        // An unregistered id returns without calling reportResult, so the pending callback id
        // stays set and no spinner is shown.
        if(productType == null) {
        	Log.e("buy product", String.format("Id Not init:%s", productId));
        	return;
        }

        // Query the inventory for this product; the inventory listener continues the purchase
        ArrayList skus = new ArrayList();
        skus.add(productId);
        owner.helper.queryInventoryAsync(true, skus, owner.inventoryListener);
        
        // The spinner stays up until the eventual reportResult or provisionPurchase hides it.
        owner.showProgress(true);
    }
}

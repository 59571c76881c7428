/*
 * Records the outcome of the helper's asynchronous setup, started by BillingManager.initialize.
 */
package app.billing;

import android.util.Log;

class SetupCallback implements SetupListener {
	final BillingManager owner;
	SetupCallback (BillingManager owner) {
		this.owner = owner;
	}
	@Override
	public void onSetupFinished(BillingResult result) {
        Log.e("Transation", "Setup finished.");
        
        if (!result.isSuccess()) {
        	// Response 3 sets billingUnavailable without an alert, so the failure surfaces on the
        	// next buyProduct; other failures only alert, and neither path reports to a callback.
        	if(result.response == 3){
        		owner.billingUnavailable = true;
        	} else {
        		// There was a problem.
        		owner.showError("Problem setting up in-app billing: " + result);
        	}
            return;
        }
        
        // Have we been disposed of in the meantime? If so, quit.
        if (owner.helper == null) return;
        
        // Success changes no state.
        Log.e("Transation", "Setup successful.");
    }
}

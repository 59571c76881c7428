/* Stand-in for the in-app billing helper's listener (stubs/, not the real helper): told when a purchase flow has finished. */
package app.billing;

public interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}

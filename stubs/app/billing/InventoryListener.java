/* Stand-in for the in-app billing helper's listener (stubs/, not the real helper): told when an inventory query has finished. */
package app.billing;

public interface InventoryListener {
	void onInventoryQueried(BillingResult result, Inventory inventory);
}

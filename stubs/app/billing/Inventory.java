/* Stand-in for the in-app billing helper's inventory (stubs/, not the real helper):
   a snapshot of the purchases the store owns for the app, looked up by sku. */
package app.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases;

	public Inventory(Map<String, Purchase> purchases) {
		this.purchases = new HashMap<>(purchases);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}

/* Stand-in for the in-app billing helper's listener (stubs/, not the real helper): told when a consumption has finished. */
package app.billing;

public interface ConsumeListener {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}

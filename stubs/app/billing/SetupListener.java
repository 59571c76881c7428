/* Stand-in for the in-app billing helper's listener (stubs/, not the real helper): told when setup has finished. */
package app.billing;

public interface SetupListener {
	void onSetupFinished(BillingResult result);
}

/* Stand-in for the in-app billing helper's result type (stubs/, not the real helper): a response code
   (0 = OK, 1 = user canceled, 3 = billing unavailable, 6 = error, ...) and a message. */
package app.billing;

public class BillingResult {
	final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}

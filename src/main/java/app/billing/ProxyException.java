/*
 * Checked exception with an optional message and no behavior of its own.
 */
package app.billing;

public class ProxyException extends Exception {

	public ProxyException() {
		super();
	}

	public ProxyException(String message) {
		super(message);
	}

}

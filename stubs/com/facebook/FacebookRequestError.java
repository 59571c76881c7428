/* Stand-in for the Facebook SDK's graph request error (stubs/, not the real SDK): getErrorMessage() is its message. */
package com.facebook;

public class FacebookRequestError {
	private final String message;

	FacebookRequestError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}

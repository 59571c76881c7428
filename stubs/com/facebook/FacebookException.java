/* Stand-in for the Facebook SDK's error (stubs/, not the real SDK): an Exception carrying a message. */
package com.facebook;

/**
 * A checked exception here, whereas the SDK's extends RuntimeException.
 */
public class FacebookException extends Exception {
	public FacebookException(String message) {
		super(message);
	}
}

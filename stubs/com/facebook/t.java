/* Stand-in for the Facebook SDK's error (stubs/, not the real SDK): an Exception carrying a message. */
package com.facebook;

public class t extends Exception {
	public t(String message) {
		super(message);
	}
}

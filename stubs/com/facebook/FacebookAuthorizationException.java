/* Stand-in for the Facebook SDK's authorization error (stubs/, not the real SDK): the FacebookException subclass for
   a refused or invalid authorization. */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}

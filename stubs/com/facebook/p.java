/* Stand-in for the Facebook SDK's authorization error (stubs/, not the real SDK): the t subclass for a refused or
   invalid authorization. */
package com.facebook;

public class p extends t {
	public p(String message) {
		super(message);
	}
}

/* Stand-in for the Facebook SDK's callback-manager factory (stubs/, not the real SDK). The stand-in login and share
   dialog start no activity, so no activity result is ever theirs and the manager answers false. */
package com.facebook;

public class n {
	public static m a() {
		return (requestCode, resultCode, data) -> false;
	}
}

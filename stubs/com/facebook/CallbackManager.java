/* Stand-in for the Facebook SDK's callback manager (stubs/, not the real SDK): onActivityResult(requestCode,
   resultCode, data) is the activity-result hook; it answers whether the result belonged to a request this SDK started. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/* Stand-in for the Facebook SDK's callback-manager factory (stubs/, not the real SDK). The stand-in login and share
	   dialog start no activity, so no activity result is ever theirs and the manager answers false. */
	public class Factory {
		public static CallbackManager create() {
			return (requestCode, resultCode, data) -> false;
		}
	}
}

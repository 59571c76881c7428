/* Stand-in for the Facebook SDK's callback manager (stubs/, not the real SDK): a(requestCode, resultCode, data) is
   the activity-result hook; it answers whether the result belonged to a request this SDK started. */
package com.facebook;

import android.content.Intent;

public interface m {
	boolean a(int requestCode, int resultCode, Intent data);
}

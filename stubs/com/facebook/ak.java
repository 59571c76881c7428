/* Stand-in for the Facebook SDK's "me" request callback (stubs/, not the real SDK): the user object (null on error)
   and the whole response. */
package com.facebook;

import org.json.JSONObject;

public interface ak {
	void a(JSONObject user, at response);
}

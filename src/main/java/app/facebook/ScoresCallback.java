/*
 * Turns the response to a loadScores request into JSON for Lua under the caller's callback index.
 * A success carries the data array and the user id of the token. An error carries a message and
 * the raw response.
 */
package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ScoresCallback implements GraphRequest.Callback {
	final FacebookManager manager;

	private final int callbackIndex;

	ScoresCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		Map<String, String> resultMap = new HashMap<String, String>();
		try {
			// When response.getError() is set, its message and the raw response are reported instead
			// of data.
			if (response.getError() != null) {
				resultMap.put("result", "Error");
				resultMap.put("message", response.getError().getErrorMessage());
				resultMap.put("rawResponse", response.toString());
			} else {
				// The array is stored as a string, so Lua receives JSON text inside a string
				// value, for example {"data":"[...]","userId":...,"result":"Success"}.
				resultMap.put("data", response.getJSONObject()
						.getJSONArray("data").toString());
				// This is the user id of the token the request was sent with.
				resultMap.put("userId", response.getRequest()
						.getAccessToken().getUserId());
				resultMap.put("result", "Success");
			}
		} catch (JSONException e) {
			// A response without a data array ends up here, with the exception text as its
			// message.
			resultMap.put("result", "Error");
			resultMap.put("message", e.toString());
			resultMap.put("rawResponse", response.toString());
		}

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity)
		.callLua(callbackIndex, json.toString());
	}

}

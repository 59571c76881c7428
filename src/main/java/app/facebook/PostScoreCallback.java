/*
 * Reports to Lua how the post from postScore ended, as a JSON object with a single result key,
 * under the caller's callback index.
 */
package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result is "Success" only when response.getJSONObject() has success true.
 */
class PostScoreCallback implements GraphRequest.Callback {
	final FacebookManager manager;
	private final int callbackIndex;

	PostScoreCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		Map<String, String> resultMap = new HashMap<String, String>();
		try {
			resultMap.put(
					"result",
					response.getJSONObject()
					.getBoolean("success") ? "Success" : "Error");
		} catch (JSONException e) {

			// A body without a boolean success field also counts as an error. No message is added,
			// so Lua gets only {"result":"Error"}.
			resultMap.put("result", "Error");
		}

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());
	}

}

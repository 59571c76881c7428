package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.aj;
import com.facebook.at;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a scores response to Lua.
 */
class ScoresCallback implements aj {
	final FacebookManager manager;

	private final int callbackIndex;

	ScoresCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void a(at response) {
		Map<String, String> resultMap = new HashMap<String, String>();
		try {
			// When response.a() is set, its message and the raw response are reported instead of
			// data.
			if (response.a() != null) {
				resultMap.put("result", "Error");
				resultMap.put("message", response.a().d());
				resultMap.put("rawResponse", response.toString());
			} else {
				// data is stored as a JSON string inside the result, so Lua must decode it a
				// second time.
				resultMap.put("data", response.b()
						.getJSONArray("data").toString());
				resultMap.put("userId", response.c()
						.d().getUserId());
				resultMap.put("result", "Success");
			}
		} catch (JSONException e) {
			resultMap.put("result", "Error");
			resultMap.put("message", e.toString());
			resultMap.put("rawResponse", response.toString());
		}

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity)
		.callLua(callbackIndex, json.toString());
	}

}

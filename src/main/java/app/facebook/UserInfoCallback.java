/*
 * Sends the /me fields that fetchProfile asked for to Lua, together with the token, as a Success
 * result under the caller's callback index.
 */
package app.facebook;

import android.util.Log;

import clc.tolua.LuaProxy;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserInfoCallback implements GraphRequest.GraphJSONObjectCallback {
	final FacebookManager manager;

	private final int callbackIndex;

	/**
	 * The token is captured when fetchProfile issued the request and is reported as it was then,
	 * not read again.
	 */
	private final AccessToken accessToken;

	UserInfoCallback(FacebookManager facebookManager, AccessToken accessToken, int callbackIndex) {
		manager = facebookManager;
		this.accessToken = accessToken;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void onCompleted(JSONObject user, GraphResponse response) {
		Log.d("FB", "complete");

		Log.d("FB", user.optString("name"));
		Log.d("FB", user.optString("link"));
		Log.d("FB", user.optString("id"));

		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("result", "Success");
		// optString doesn't throw for a missing field, so a partial response is still reported as
		// a Success.
		resultMap.put("name", user.optString("name"));
		resultMap.put("id", user.optString("id"));
		resultMap.put("token", accessToken.getToken());

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());
	}

}

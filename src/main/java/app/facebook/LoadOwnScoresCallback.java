/*
 * Handles the login that loadOwnScores starts. On success it loads the user's own scores, and
 * ScoresCallback answers Lua under the same callback index. Cancel and error answer Lua directly,
 * with result Cancel, or with result Error and the error message.
 */
package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoadOwnScoresCallback implements FacebookCallback<LoginResult> {
	final FacebookManager manager;
	private final int callbackIndex;
	
	LoadOwnScoresCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}
	@Override
	public void onCancel() {
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("result", "Cancel");

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());

	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// true selects /me/scores, the user's own scores only.
		manager.loadScores(callbackIndex, true);
	}

	@Override
	public void onError(FacebookException error) {
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("result", "Error");
		resultMap.put("message", error.getMessage());

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());
		
	}

}

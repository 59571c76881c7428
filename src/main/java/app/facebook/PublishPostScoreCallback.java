/*
 * Handles the publish-permission login that loginWithPublishPermissions starts. On success it
 * posts the stored score through postScore, and PostScoreCallback answers Lua under the same
 * callback index. Cancel and error answer Lua directly, with result Cancel, or with result Error
 * and the error message.
 */
package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PublishPostScoreCallback implements FacebookCallback<LoginResult> {
	final FacebookManager manager;
	private final int callbackIndex;
	/**
	 * Held from loginWithPublishPermissions until the login succeeds, because the login callback
	 * carries no score.
	 */
	private final int score;

	PublishPostScoreCallback(FacebookManager facebookManager, int score, int callbackIndex) {
		manager = facebookManager;
		this.score = score;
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
		manager.postScore(score,callbackIndex);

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

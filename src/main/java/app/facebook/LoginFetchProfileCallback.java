/*
 * Handles the login that FacebookManager.login starts. On success it calls fetchProfile, whose
 * UserInfoCallback sends name, id and token to Lua under the same callback index. Cancel and error
 * answer Lua directly as JSON with result Cancel or Error, and after either of them login sees no
 * token and starts afresh next time.
 */
package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoginFetchProfileCallback implements FacebookCallback<LoginResult> {
	final FacebookManager manager;
	private final int callbackIndex;

	LoginFetchProfileCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}
	@Override
	public void onCancel() {
		// Clears any partial session, so the next login call finds no token and shows the login
		// again.
		LoginManager.getInstance().logOut();

		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("result", "Cancel");

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// Lua is answered later, by UserInfoCallback, once the profile request completes.
		manager.fetchProfile(callbackIndex);
	}

	@Override
	public void onError(FacebookException error) {

		// For a FacebookAuthorizationException with a current token,
		// LoginManager.getInstance().logOut() runs before the error is reported.
		if (error instanceof FacebookAuthorizationException) {
			if(AccessToken.getCurrentAccessToken() != null){
				LoginManager.getInstance().logOut();
			}
		}
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("result", "Error");
		// Example: Lua gets {"result":"Error","message":...}, where message is the exception text.
		resultMap.put("message", error.getMessage());

		JSONObject json = new JSONObject(resultMap);

		new LuaProxy(manager.activity).callLua(callbackIndex, json.toString());
	}

}

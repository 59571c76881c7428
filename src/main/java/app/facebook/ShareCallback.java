package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * Only success answers Lua, with "true" or "false" depending on result.a(). Cancel and error send
 * nothing.
 */
class ShareCallback implements FacebookCallback<com.facebook.share.b_2> {
	private final int callbackIndex;
	final FacebookManager manager;

	ShareCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onSuccess(com.facebook.share.b_2 result) {
		new LuaProxy(manager.activity).callLua(callbackIndex, String.valueOf(result.a() != null));
	}

	@Override
	public void onError(FacebookException error) {

	}

}

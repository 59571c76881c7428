package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Only success answers Lua, with "true" or "false" depending on result.getPostId(). Cancel and error
 * send nothing.
 */
class ShareCallback implements FacebookCallback<Sharer.Result> {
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
	public void onSuccess(Sharer.Result result) {
		new LuaProxy(manager.activity).callLua(callbackIndex, String.valueOf(result.getPostId() != null));
	}

	@Override
	public void onError(FacebookException error) {

	}

}

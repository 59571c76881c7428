package app.facebook;

import clc.tolua.LuaProxy;

import com.facebook.q;
import com.facebook.t;

/**
 * Only success answers Lua, with "true" or "false" depending on result.a(). Cancel and error send
 * nothing.
 */
class ShareCallback implements q<com.facebook.share.b_2> {
	private final int callbackIndex;
	final FacebookManager manager;

	ShareCallback(FacebookManager facebookManager, int callbackIndex) {
		manager = facebookManager;
		this.callbackIndex = callbackIndex;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(com.facebook.share.b_2 result) {
		new LuaProxy(manager.activity).callLua(callbackIndex, String.valueOf(result.a() != null));
	}

	@Override
	public void a(t error) {

	}

}

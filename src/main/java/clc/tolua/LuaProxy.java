/*
 * Holds the activity whose UI thread runs every Java-to-Lua call, plus a table from fixed function
 * ids to Lua callback ids, so Java code can reach a callback through a known id.
 */
package clc.tolua;

import android.app.Activity;
import android.util.SparseIntArray;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Sends answers back to Lua through the engine's Java-to-Lua bridge, on the activity's UI thread.
 */
public class LuaProxy {
	/**
	 * Maps funID to callback id; registering the same funID again overwrites its callback.
	 */
	private final SparseIntArray registeredFunctions = new SparseIntArray();
	private final Activity activity;

	public LuaProxy(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Calls the Lua function once, then releases it.
	 */
	public void callLua(final int id, final String value) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(id, value);
				// The id is released once it has been called, so repeated answers to one callback
				// must go through callLuaWithoutRelease.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(id);
			}
		});
	}

	/**
	 * Calls the Lua function and keeps it for later calls.
	 */
	public void callLuaWithoutRelease(final int id, final String value) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(id, value);
			}
		});
	}

	public void registerFunction(int funID, int callbackID) {
		registeredFunctions.put(funID, callbackID);
	}

	/**
	 * Does nothing for a function id never registered.
	 */
	public void callRegisterFunction(int funID, String value) {
		// -1 marks an unknown funID, and any negative stored callback id is skipped the same way.
		int callbackID = registeredFunctions.get(funID, -1);
		if (callbackID >= 0) {
			callLuaWithoutRelease(callbackID, value);
		}
	}
}

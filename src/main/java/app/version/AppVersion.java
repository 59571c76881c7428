/*
 * Reports the installed version code to Lua. init stores the activity, which serves both as the
 * context for the package lookup and as the target for LuaProxy, so init must run before either
 * method.
 */
package app.version;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import clc.tolua.LuaProxy;

public class AppVersion {

	private static AppVersion instance = null;
	private Context context;
	private Activity activity;

	public static AppVersion getInstance() {
		if (instance == null) {
			instance = new AppVersion();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
		this.context = activity;
	}

    public void reportVersionToLua(int callbackIndex) {
        // Reads through the static instance rather than this. That is the same object once
        // getInstance has run.
        String version = String.valueOf(instance.getVersionCode());
        Log.e("ToLua VersionCode", version);
        new LuaProxy(instance.activity).callLua(callbackIndex, version);
    }

	public int getVersionCode() {
		// Returned as is if the package lookup throws.
		int versionCode = 1;
		PackageManager packageManager = context.getPackageManager();

		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}

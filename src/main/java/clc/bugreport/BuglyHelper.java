/*
 * Static holder for bug-report settings. initBugly turns reporting on and records the app id and
 * the debug flag, and other code reads them back through the getters. Until initBugly or setEnable
 * runs, reporting and debug mode are both off.
 */
package clc.bugreport;

public class BuglyHelper {

	private static boolean enable = false;
    private static boolean isDebug = false;
    private static String appId = "";

	public static String getAppId() {
		return appId;
	}

	public static void initBugly(String appIdString, boolean debugModeEnable) {
		setEnable(true);
		setAppId(appIdString);
		setDebugModeEnable(debugModeEnable);
	}

	public static boolean isDebugModeEnable() {
		return isDebug;
	}

	public static boolean isEnable() {
		return enable;
	}

	public static void setAppId(String appIdString) {
		BuglyHelper.appId = appIdString;
	}

	public static void setDebugModeEnable(boolean enable) {
		BuglyHelper.isDebug = enable;
	}

	public static void setEnable(boolean enableArg) {
		BuglyHelper.enable = enableArg;
	}

}

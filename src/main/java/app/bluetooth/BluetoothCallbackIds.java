/*
 * Shared Lua callback ids for message, lost-link and connect events; only ids above zero are
 * invoked.
 */
package app.bluetooth;

public class BluetoothCallbackIds {
	public static int onMessageCallback = -1;
	public static int onLostCallback = -1;
	public static int onConnectCallback = -1;
}

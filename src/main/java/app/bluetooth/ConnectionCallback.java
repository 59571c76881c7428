package app.bluetooth;

import android.bluetooth.BluetoothSocket;

/**
 * Told by ConnectThread: onConnected receives the connected socket, and onConnectFailed is
 * followed by the socket being closed.
 */
public interface ConnectionCallback {
	public void onConnected(BluetoothSocket socket);
	
	public void onConnectFailed();

}

/*
 * Callbacks for data received on, and loss of, an established Bluetooth link.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;

public interface ConnectionListener {
	public void onMessage(BluetoothSocket socket, String content);
	public void onConnectionLost(BluetoothSocket socket);
}

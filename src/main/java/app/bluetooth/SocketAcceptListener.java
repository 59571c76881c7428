/*
 * Callback for a newly accepted Bluetooth socket.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;

public interface SocketAcceptListener {
	public void onAccepted(BluetoothSocket socket);
}

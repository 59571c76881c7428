/*
 * Turns the two discovery broadcasts into calls on its abstract methods: a found device, taken
 * from the intent's EXTRA_DEVICE extra, goes to onDeviceFound, and the end of discovery goes to
 * onDiscoveryFinished. Any other action is ignored.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the discovery broadcasts and hands a found device, or the end of discovery, to the
 * subclass.
 */
public abstract class DiscoveryListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			onDeviceFound((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			onDiscoveryFinished();
		}
	}

	public abstract void onDeviceFound(BluetoothDevice device);

	public abstract void onDiscoveryFinished();
}

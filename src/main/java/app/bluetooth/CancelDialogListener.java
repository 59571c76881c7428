/*
 * Tears down the client's connection attempt when the user cancels the connecting dialog.
 */
package app.bluetooth;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final BluetoothClient client;
	CancelDialogListener(BluetoothClient client)
	{
		this.client = client;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		client.disconnect();
	}
}

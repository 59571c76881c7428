/*
 * Handles a tap on a device row: it stops discovery, takes the Bluetooth address from the end of
 * the row text and returns it as the RESULT_OK result of DeviceListActivity, then closes that
 * screen.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceListActivity activity;
	DeviceItemClickListener(DeviceListActivity act){
		activity = act;
	}
	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {
		BluetoothClient.getInstance().cancelDiscovery();
		TextView tv = (TextView)v;
		String value = tv.getText().toString();
		// DiscoveryReceiver builds each row as name, newline, address, and an address such as
		// 00:11:22:33:44:55 is 17 characters long, so these are the address.
		String address = value.substring(value.length()-17);
		// The placeholder row shown when nothing was found names no device.
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			return;
		}
		
		Intent result = new Intent();
		result.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}

}

/*
 * Fills the lists of DeviceListActivity from discovery events. Each found device goes into the
 * paired list or the new list by its bond state, and the end of discovery stops the spinner.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

class DiscoveryReceiver extends DiscoveryListener{
	final DeviceListActivity activity;
	
	DiscoveryReceiver(DeviceListActivity act){
		activity = act;
	}
	
	@Override
	public void onDiscoveryFinished() {
		activity.setProgressBarIndeterminateVisibility(false);
		activity.setTitle("please select a device!");
		// The placeholder text doesn't end in a valid address, so DeviceItemClickListener ignores
		// taps on it.
		if(activity.newDevicesAdapter.getCount()==0){
			activity.newDevicesAdapter.add("Can't find any new device");
		}
	}
	@Override
	public void onDeviceFound(BluetoothDevice device) {
		if(device.getBondState()!=BluetoothDevice.BOND_BONDED){
			activity.newDevicesAdapter.add(device.getName()+"\n"+device.getAddress());
		}else{
			activity.pairedDevicesAdapter.add(device.getName()+"\n"+device.getAddress());
		}
	}
	
	
}

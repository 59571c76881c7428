/*
 * Lets the user pick a Bluetooth device. onCreate builds a list of paired devices and a list of
 * new devices and registers a receiver for found-device and discovery-finished broadcasts. The
 * scan button starts discovery, and a tap on a row returns the chosen address as the activity
 * result. The adapters are package fields so that DiscoveryReceiver can fill them. Discovery goes
 * through the BluetoothClient singleton and is cancelled when a row is tapped or the activity is
 * destroyed.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public class DeviceListActivity extends Activity {
	
	/**
	 * Key of the extra that carries the chosen address in the result intent.
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device address";
	
	/**
	 * DiscoveryReceiver fills these: bonded devices go into pairedDevicesAdapter and all others
	 * into newDevicesAdapter.
	 */
	ArrayAdapter pairedDevicesAdapter;
	ArrayAdapter newDevicesAdapter;
	
	private AdapterView.OnItemClickListener itemClickListener = new DeviceItemClickListener(this);
	
	private final BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
	
	
	final void doDiscovery(){
		Log.d("DeviceListActivity","doDiscovery()");
		setProgressBarIndeterminateVisibility(true);
		setTitle("Searching Device");
		// turn on title_new_devices
		this.findViewById(IdRes.title_new_devices).setVisibility(View.VISIBLE);
		
		BluetoothClient.getInstance().startDiscovery();
	}
	
	
	/**
	 * Leaves with the RESULT_CANCELED that onCreate set.
	 */
	public void OnCancel(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(LayoutRes.blue_tooth_device_list);
		
		
		// This is the default result, so leaving by back or through OnCancel reports a cancel.
		// Only a tap on a valid row replaces it with RESULT_OK.
		setResult(Activity.RESULT_CANCELED);
		
		Button scanButton = (Button)findViewById(IdRes.button_scan);
		scanButton.setOnClickListener(new ScanClickListener(this));
		
		pairedDevicesAdapter = new ArrayAdapter(this,LayoutRes.blue_tooth_device_name);
		newDevicesAdapter = new ArrayAdapter(this,LayoutRes.blue_tooth_device_name);
		
		ListView pairedListView = (ListView)findViewById(IdRes.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(itemClickListener);
		ListView newDeviceListView = (ListView)findViewById(IdRes.new_devices);
		newDeviceListView.setAdapter(newDevicesAdapter);
		newDeviceListView.setOnItemClickListener(itemClickListener);
		
		//register for broadcasts when device is discovered.
		
		IntentFilter found = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// One receiver handles both actions.
		this.registerReceiver(discoveryReceiver, found);
		found = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(discoveryReceiver, found);
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops any scan this screen started. The single unregister call removes the receiver for
		// both filters that onCreate registered.
		BluetoothClient.getInstance().cancelDiscovery();
		this.unregisterReceiver(discoveryReceiver);
	}

}

/*
 * Runs the client side of a Bluetooth RFCOMM link and relays its events to Lua. openDeviceList
 * launches DeviceListActivity for a result. onActivityResult passes the chosen address to connect,
 * which opens a socket on the shared UUID and hands it to a ConnectThread while a cancelable
 * progress dialog shows. onConnected tells Lua and starts a ConnectedThread whose incoming data
 * arrives in onMessage; onConnectionLost or disconnect tear both threads down. ClientHandler shows
 * result toasts on the looper that built the client, and setUuid must run before connect, which
 * BluetoothController.init ensures.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.bluetooth.thread.ConnectThread;
import app.bluetooth.thread.ConnectedThread;
import clc.tolua.LuaProxy;

import java.io.IOException;
import java.util.UUID;

public class BluetoothClient implements ConnectionListener,ConnectionCallback {

	/**
	 * Set by init and replaced by each later init; getInstance returns null before the first.
	 */
	private static BluetoothClient instance;
	
	/**
	 * Must match the code checked in onActivityResult so the device picker's result is recognised.
	 */
	private static int REQUEST_CODE = 9987;
	private static int STATE_NONE = 0;
    private static int STATE_LISTEN = 1;
    private static int STATE_CONNECTING = 2;
    private static int STATE_CONNECTED = 3;

	/**
	 * Package-private so ClientHandler can show toasts on it.
	 */
	Activity activity = null;
	private LuaProxy lua = null;
	private BroadcastReceiver receiver = null;
	private ConnectThread connectThread = null;
	private ConnectedThread connectedThread = null;
	private boolean notifyLua = true;
	private UUID uuid = null;
	
	/**
	 * Null on a device without Bluetooth, in which case createSocket and the discovery calls
	 * throw.
	 */
	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private int state = STATE_NONE;

	/**
	 * Read by ClientHandler; set by showConnectingDialog and dismissed on connect or failure.
	 */
	ProgressDialog progressDialog = null;
	
	
	/**
	 * Bound to the looper of the thread that constructs the client, so its toasts run on that
	 * thread.
	 */
	private Handler handler = new ClientHandler(this);
	
	public BluetoothClient(Activity activity)
	{
		this.activity = activity;
		lua = new LuaProxy(activity);
	}
	
	
	public static BluetoothClient getInstance()
	{
		return instance;
	}
	
	public static void init(Activity activity)
	{
		instance = new BluetoothClient(activity);
	}
	
	private void showConnectingDialog()
	{
	    ProgressDialog dialog = new ProgressDialog(activity);
	    dialog.setIndeterminate(false);
	    dialog.setMessage("connecting...");
	    dialog.setCancelable(true);
	    dialog.setOnCancelListener(new CancelDialogListener(this));
	    dialog.show();
	    progressDialog = dialog;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public void onActivityResult(int requestCode,int resultCode,Intent intent)
	{
		System.out.println("BLUE_TOOTH_CLIENT_onActivityResult");
		System.out.println("BLUE_TOOTH_CLIENT"+requestCode+"_"+resultCode);
		// Any other request code, or a cancelled picker, is ignored; for example 9987 with
		// RESULT_CANCELED does nothing.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			Bundle bundle = intent.getExtras();
			String address = bundle.getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
			connect(address,0,0);
		}
	}



	@Override
	public void onMessage(BluetoothSocket socket, String content) {
		Log.i("BLUE_TOOTH_CLIENT", "recieve message " + content + " from "
                + socket.getRemoteDevice().getName());
		Log.i("BLUE_TOOTH_CLIENT", BluetoothCallbackIds.onMessageCallback + "");
		// Ids of 0 or below, including the unset -1, drop the message after logging.
		if (BluetoothCallbackIds.onMessageCallback > 0) {
			lua.callLuaWithoutRelease(BluetoothCallbackIds.onMessageCallback, content);
		}
	}

	public void sendMessage(String message)
	{
		String mac_address = BluetoothAdapter.getDefaultAdapter().getAddress();
		String name = BluetoothAdapter.getDefaultAdapter().getName();
		// Without a live ConnectedThread the message is logged and dropped.
		if (this.connectedThread == null)
		{
			Log.e("BLUE_TOOTH_CLIENT","Client not connect");
			return;
		}
		// The payload wraps the message with this device's own name and MAC.
		String content = DeviceLuaTable.toLuaTable(name, mac_address, message);
		connectedThread.sendMessage(content);
	}
	
	public void connect(String address,int board_width,int board_height)
	{
		// Closes any earlier link or attempt first, so the new ConnectThread replaces it rather
		// than running beside it.
		disconnect();
		BluetoothSocket socket = null;
		try {
			// If the socket cannot be created, the method returns with state NONE and no dialog
			// shown.
			socket = createSocket(address);
		} catch (IOException e) {
			Log.e("BLUE_TOOTH_CLIENT", " create socket error", e);
			return;
		}
		setState(STATE_CONNECTING);
		showConnectingDialog();
		// The client is passed as the ConnectionCallback, the interface that declares onConnected
		// and onConnectFailed.
		connectThread = new ConnectThread(socket, this);
		connectThread.start();		
	}
	
	public void setUuid(UUID uuid)
	{
		this.uuid = uuid;
	}
	
	@Override
	public void onConnectionLost(BluetoothSocket socket) {
		Log.e("BLUE_TOOTH_CLIENT", "lost connection");
		// Clears both threads and the state before notifying Lua. Lua gets the bare remote
		// address, not a table.
		disconnect();
		if (BluetoothCallbackIds.onLostCallback > 0) {
			lua.callLuaWithoutRelease(BluetoothCallbackIds.onLostCallback, socket.getRemoteDevice().getAddress());
		}
	}

	public BluetoothSocket createSocket(String address) throws IOException {
		// Requires setUuid first; the server listens on the same UUID, and both are set by
		// BluetoothController.setUuidFromName.
		return adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(uuid);
	}
	
	public void startConnectedThread() {
		if (connectedThread == null) {
			Log.e("BLUE_TOOTH_CLIENT", "haven't bind any connection");
			return;
		}

		connectedThread.start();
	}
	
	@Override
	public void onConnected(BluetoothSocket socket) {

		// When notifyLua is off, handler message 2 shows a success toast instead of calling Lua.
		if (notifyLua)
		{
			// Lua receives the remote name and address as a Lua table.
			if (BluetoothCallbackIds.onConnectCallback > 0)
			{
				String message = DeviceLuaTable.toLuaTable(
						socket.getRemoteDevice().getName(),
						socket.getRemoteDevice().getAddress()
				);
				lua.callLuaWithoutRelease(BluetoothCallbackIds.onConnectCallback, message);
			}
		}
		else
		{
			Message msg = handler.obtainMessage(2);
			handler.sendMessage(msg);
		}
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
        // The reader thread is created and started only after Lua has been told of the link, and
        // the state becomes CONNECTED last.
        connectedThread = new ConnectedThread(socket);
        connectedThread.setMessageListener(this);
        startConnectedThread();
		
		setState(STATE_CONNECTED);
	}
	
	public void disconnect() {
		// Each reference is nulled after closing, so a second call only resets the state.
		if (connectedThread != null) {
			connectedThread.closeConnection();
			connectedThread = null;
		}

		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		if (receiver != null) {
			activity.unregisterReceiver(receiver);
			receiver = null;
		}

		state = STATE_NONE;

	}
	
	
	public void openDeviceList() {
		BluetoothController.getInstance().enableBluetooth();
		Intent intent = new Intent(activity,DeviceListActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
	
	@Override
	public void onConnectFailed() {
		// Message 1 makes ClientHandler show the failure toast on its looper.
		Message msg = handler.obtainMessage(1);
		handler.sendMessage(msg);
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		setState(STATE_NONE);
	}
	
	
	public void startDiscovery()
	{
		// Stops a running scan first, so each call begins a fresh one.
		cancelDiscovery();
		adapter.startDiscovery();
	}
	
	public void cancelDiscovery() {
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}

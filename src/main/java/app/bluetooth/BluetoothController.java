/*
 * Switches the app between Bluetooth client and server roles for calls coming from Lua. init must
 * run first: it builds the BluetoothClient and BluetoothServer singletons and gives both one UUID
 * derived from the package code path. mode records the role (0 none, 1 client set by startClient,
 * 2 server set by startServer) and routes sendTo, sendMessage and disconnectDevice. reset stops
 * both sides and returns to 0.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import app.sdk.BaseModule;

import java.util.UUID;

public class BluetoothController extends BaseModule {

	private static BluetoothController instance = null;

	private BluetoothAdapter adapter = null;
	
	private int mode = 0;
	private BluetoothController()
	{
		adapter = BluetoothAdapter.getDefaultAdapter();
	}
	
	/**
	 * Created lazily on first call, without locking.
	 */
	public static BluetoothController getInstance()
	{
		if (instance == null)
		{
			instance = new BluetoothController();
		}
		return instance;
	}
	
	
	public void setConnectCallback(int callback)
	{
		BluetoothCallbackIds.onConnectCallback = callback;
	}
	
	public void init(Activity activity)
	{
		BluetoothClient.init(activity);
		BluetoothServer.init(activity);
		instance.setUuidFromName(activity.getPackageCodePath());
	}

	public void setUuidFromName(String name)
	{
		// Name-based UUID: identical name bytes on two devices give the same UUID, which the
		// server listens on and the client connects to.
		UUID uuid = UUID.nameUUIDFromBytes(name.getBytes());
		BluetoothServer.getInstance().setUuid(uuid);
		BluetoothClient.getInstance().setUuid(uuid);
	}
	
	public void sendTo(String address, String content) {
		// Outside server mode, including mode 0, the address is ignored and the client sends the
		// content.
		if (mode == 2) {
			BluetoothServer.getInstance().sendTo(address, content);
		} else {
			BluetoothClient.getInstance().sendMessage(content);
		}
	}
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Every result is forwarded; the client filters by its own request code.
		BluetoothClient.getInstance().onActivityResult(requestCode, resultCode, intent);
		return true;
	}
	
	
	public void setLostCallback(int callback)
	{
		BluetoothCallbackIds.onLostCallback = callback;
	}
	
	/**
	 * 客户端发送消息，或服务器向该服务器连接的所有设备广播消息
	 */
	public void sendMessage(String content) {
		// In mode 0 nothing is sent.
		if (mode == 1) {
			BluetoothClient.getInstance().sendMessage(content);
		} else if (mode == 2) {
			BluetoothServer.getInstance().broadcast(content);
		}
	}
	
	public void setMessageCallback(int callback)
	{
		BluetoothCallbackIds.onMessageCallback = callback;
	}
	
	public void disconnectDevice(String address)
	{
		// Outside server mode the call does nothing.
		if (mode == 2)
		{
			BluetoothServer.getInstance().disconnect(address);
		}
	}
	
	public void enableBluetooth()
	{
		if (!adapter.isEnabled())
		{
			adapter.enable();
		}
	}
	
	public synchronized void reset() {
		BluetoothServer.getInstance().stopAll();
		BluetoothClient.getInstance().disconnect();
		mode = 0;
	}
	
	public void startServer()
	{
		// Calls reset first, so switching roles closes the previous role's links and accept
		// thread.
		reset();
		enableBluetooth();
		mode = 2;
		BluetoothServer.getInstance().startAccepting();
	}
	
	public void stopListening()
	{
		BluetoothServer.getInstance().stopAccepting();
	}
	
	public void startClient()
	{
		reset();
		enableBluetooth();
		mode = 1;
		BluetoothClient.getInstance().openDeviceList();
	}
}

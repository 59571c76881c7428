/*
 * Runs the accepting side of the Bluetooth link and relays its events to Lua. startAccepting opens
 * an RFCOMM server socket on the shared UUID, hands it to an AcceptThread and asks the user to
 * make the device discoverable. Each socket delivered to onAccepted becomes a ConnectedThread
 * stored in connections under the remote MAC address. Data from any link arrives in onMessage, and
 * broadcast or sendTo write to the stored threads. onConnectionLost, disconnect and stopAll remove
 * links from the map and close them.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.bluetooth.thread.AcceptThread;
import app.bluetooth.thread.ConnectedThread;
import clc.tolua.LuaProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothServer implements SocketAcceptListener,
		ConnectionListener {

	/**
	 * Null until init; each init replaces it.
	 */
	private static BluetoothServer instance = null;

	private Activity activity = null;

	private int state = 0;
	private LuaProxy lua = null;
	
	/**
	 * Keyed by remote MAC; a concurrent map, so iterating in broadcast and stopAll does not throw
	 * while accept or loss callbacks change it.
	 */
	private Map<String, ConnectedThread> connections = new ConcurrentHashMap<>();
	
	private boolean notifyLua = true;
	/**
	 * 1 while accepting after startAccepting, 0 after stopAll.
	 */
	private int serverState = 0;
	/**
	 * Must be set before startAccepting; BluetoothController.init does this.
	 */
	private UUID serviceUuid = null;
	private Handler handler = null;
	private AcceptThread acceptThread = null;
	
	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	
	private BluetoothServer(Activity activity) {
		this.activity = activity;
		lua = new LuaProxy(activity);
	}

	public static BluetoothServer getInstance() {
		return instance;
	}

	private void setState(final int state) {
		this.serverState = state;
	}
	
	
	public static void init(Activity activity) {
		instance = new BluetoothServer(activity);
	}
	
	private String buildMessage(String content)
	{
		// Every outgoing payload carries this device's name and MAC around the content.
		String mac_address = BluetoothAdapter.getDefaultAdapter().getAddress();
		String name = BluetoothAdapter.getDefaultAdapter().getName();
		return DeviceLuaTable.toLuaTable(name,mac_address,content);
	}
	
	/**
	 * 根据服务的UUID创建一个server socket
	 */
	private BluetoothServerSocket createServerSocket() throws IOException {
		return adapter.listenUsingRfcommWithServiceRecord("gzy_bluetooth",this.serviceUuid);
	}
	
	
	@Override
	public void onAccepted(final BluetoothSocket socket) {

		// The thread is registered before Lua is told and started only after, so the connect
		// callback runs before this link's reader starts.
		ConnectedThread connectedThread = new ConnectedThread(socket);
		connectedThread.setMessageListener(this);
		BluetoothServer.getInstance().addConnection(connectedThread);
		//告知Lua层对方已经连接
		if (notifyLua)
		{
			//可以匹配了，那么回调函数，如果回调函数已经设置
			if (BluetoothCallbackIds.onConnectCallback > 0)
			{
				lua.callLuaWithoutRelease(BluetoothCallbackIds.onConnectCallback,
						DeviceLuaTable.toLuaTable(socket.getRemoteDevice()));
			}
			
			connectedThread.start();
		}
		else
		{
			Message msg = handler.obtainMessage(1);
			Bundle bundle = new Bundle();
			bundle.putString("device_name", socket.getRemoteDevice().getName());
			bundle.putString("device_address", socket.getRemoteDevice().getAddress());
			msg.setData(bundle);
			handler.sendMessage(msg);
			Message successMsg = handler.obtainMessage(2);
			handler.sendMessage(successMsg);
		}
	}

	
	@Override
	public void onMessage(BluetoothSocket socket, String content) {
		
		// Raw content goes to Lua without the sender's address; only ids above zero are called.
		if (BluetoothCallbackIds.onMessageCallback > 0) {
			lua.callLuaWithoutRelease(BluetoothCallbackIds.onMessageCallback, content);
		}
	}
	

	public void addConnection(ConnectedThread connectedThread) {
		// A second link from the same address replaces the first, which is closed without a loss
		// notice, so its end cannot remove the new link.
		ConnectedThread old = connections.put(
				connectedThread.getSocket().getRemoteDevice().getAddress(), connectedThread);
		if (old != null) {
			old.release(false);
		}
		connectedThread.setMessageListener(this);
	}
	
	/**
	 * 向连接的所有设备广播数据
	 */
	public void broadcast(String content)
	{
		// Each link gets its own buildMessage result; with no links nothing is sent.
		for (Iterator<ConnectedThread> itr = this.connections.values().iterator();itr.hasNext();)
		{
			ConnectedThread next = itr.next();
			next.sendMessage(buildMessage(content));
		}
	}
	
	/**
	 * 向该设备发送消息，mac_address是目标设备的ConnectedThread的key
	 */
	public void sendTo(String mac_address,String content)
	{
		ConnectedThread connectedThread = connections.get(mac_address);
		
		// An unknown address is logged and nothing is sent.
		if (connectedThread == null)
		{
			Log.e("BLUE_TOOTH_SERVER", "no connection address is " + mac_address);
			return;
		}
		
		connectedThread.sendMessage(buildMessage(content));
	}
	
	
	public void setUuid(UUID uuid) {
		this.serviceUuid = uuid;
	}
	
	@Override
	public void onConnectionLost(final BluetoothSocket socket) {
		// Removed from the map before closing, so broadcast and sendTo stop using it. Lua then
		// gets the name and address as a Lua table.
		ConnectedThread connectedThread = connections
				.remove(socket.getRemoteDevice().getAddress());
		// Null means the link was already removed, for example by disconnect or a replacing
		// connection; Lua is still notified.
		if (connectedThread != null) {
			connectedThread.closeConnection();
		}
		if (BluetoothCallbackIds.onLostCallback > 0) {
			lua.callLuaWithoutRelease(
					BluetoothCallbackIds.onLostCallback,
					DeviceLuaTable.toLuaTable(socket.getRemoteDevice().getName(),
							socket.getRemoteDevice().getAddress()));
		}
	}
	
	public void stopAll()
	{
		// Closes every link with closeConnection, then empties the map in one step.
		for (Iterator<String> iterator = connections.keySet().iterator();iterator.hasNext();)
		{
			String key = iterator.next();
			ConnectedThread connectedThread = connections.get(key);
			connectedThread.closeConnection();
		}
		connections.clear();
		// Cancels the accept thread as well and resets serverState to 0.
		if (acceptThread != null)
		{
			acceptThread.cancel();
			acceptThread = null;
		}
		setState(0);
	}
	
	public void disconnect(String mac_address)
	{
		// Removed before release so broadcast and sendTo no longer reach it; an unknown address
		// does nothing.
		ConnectedThread removed = connections.remove(mac_address);
		if (removed != null)
		{
			removed.release(false);
		}
	}
	
	
	public void startAccepting()
	{
		// Turns Lua notification back on for every link accepted from now on.
		notifyLua = true;
		BluetoothServerSocket serverSocket = null;
		try {
			// On failure nothing starts, acceptThread stays as it was and serverState is
			// unchanged.
			serverSocket = createServerSocket();
		} catch (IOException e) {
			Log.e("BLUE_TOOTH_SERVER", "create bluetooth server socket failed",
					e);
			return;
		}
		
		// The server is passed as the SocketAcceptListener whose onAccepted receives incoming
		// sockets.
		acceptThread = new AcceptThread(serverSocket, this);
		acceptThread.start();
		setState(1);
		makeDiscoverable();
	}
	
	
	public void stopAccepting()
	{
		// Only stops taking new links; existing connections stay open.
		if (acceptThread != null)
		{
			acceptThread.cancel();
			acceptThread = null;
		}
	}
	
	public void makeDiscoverable()
	{
		// Asks the system only when the device is not already connectable and discoverable; the
		// request is for 300 seconds.
		if (adapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
		{
			  Intent intent  = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			  intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			  activity.startActivity(intent);
		}
	}
}

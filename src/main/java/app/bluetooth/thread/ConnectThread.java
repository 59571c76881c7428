/*
 * Makes one outgoing connection on the given socket, off the calling thread. On success
 * onConnected receives the open socket. On failure onConnectFailed runs first and then the socket
 * is closed. cancel closes the socket from another thread, so a pending connect fails.
 */
package app.bluetooth.thread;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import app.bluetooth.ConnectionCallback;

import java.io.IOException;

public class ConnectThread extends Thread {
	private final BluetoothSocket socket;
	private final ConnectionCallback callback;

	public ConnectThread(BluetoothSocket socket, ConnectionCallback callback) {
		this.socket = socket;
		this.callback = callback;
	}
	
	public void cancel(){
		try{
			socket.close();
		}catch(IOException e){
			Log.e("CONNECT_THREAD","close() of connect socket failed",e);
		}
	}

	@Override
	public void run() {
		Log.i("CONNECT_THREAD","BEGIN mConnectThread");
		try{
			socket.connect();
		}catch(IOException e){
			Log.e("sxd","\ufffd\ufffd\ufffd\u04f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3",e);
			callback.onConnectFailed();
			try{
				socket.close();
			}catch(IOException e2){
				Log.e("CONNECT_THREAD","unable to close socket during connection failure",e2);
			}
			// Returning here keeps onConnected from being called after a failure.
			return;
		}
		callback.onConnected(socket);
	}
}

/*
 * Listens on a server socket in a loop and hands each accepted socket to the SocketAcceptListener,
 * on this thread. cancel clears the loop flag and then closes the server socket, which makes a
 * blocked accept throw, so run ends.
 */
package app.bluetooth.thread;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import app.bluetooth.SocketAcceptListener;

import java.io.IOException;

public class AcceptThread extends Thread{
	private  final BluetoothServerSocket serverSocket;
	private final SocketAcceptListener connectionHandler;
	/**
	 * Checked before each accept. Clearing it alone doesn't wake a thread that is blocked in
	 * accept.
	 */
	private boolean running = true;
	
	public AcceptThread(BluetoothServerSocket serverSocket,SocketAcceptListener cb){
		this.serverSocket = serverSocket;
		connectionHandler = cb;
	}
	
	public void cancel(){
		Log.d("ACCEPT_THREAD","release "+this);
		try {
			running = false;
			serverSocket.close();
		} catch (IOException e) {
			Log.e("ACCEPT_THREAD","close() of server failed",e);
		}
	}
	@Override
	public void run() {
		Log.d("ACCEPT_THREAD","BEGIN mAcceptThread"+this);
		BluetoothSocket socket = null;
		while(running){
			try{
				socket = serverSocket.accept();
			}catch(IOException e){
				Log.e("sxd","---> accept socket failed <---",e);
				// Any accept failure ends the loop for good, including the one that cancel causes.
				// A Thread can't be restarted, so listening again takes a new AcceptThread.
				break;
			}
			
			if(socket!=null){
				connectionHandler.onAccepted(socket);
			}
		}
		Log.i("ACCEPT_THREAD","END mAcceptThread");
		
	}
}

/*
 * Runs one open Bluetooth connection. run reads until the stream fails and passes each received
 * message to the listener, and sendMessage writes from other threads. Each message is framed by a
 * trailing newline, #, newline. release closes the socket, which makes the blocked read throw and
 * ends run. Its flag decides whether that end is reported through onConnectionLost.
 */
package app.bluetooth.thread;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import app.bluetooth.ConnectionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ConnectedThread extends Thread {
	private BluetoothSocket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	/**
	 * Read and then reset to true by run once the connection ends, so a quiet release affects only
	 * that one disconnect.
	 */
	private boolean notifyOnDisconnect = true;
	/**
	 * May be set after the thread starts. Frames that arrive while it is null are dropped.
	 */
	private ConnectionListener messageListener = null;
	
	public BluetoothSocket getSocket(){
		return socket;
	}
	public void setMessageListener(ConnectionListener cb){
		messageListener = cb;
	}

	public ConnectedThread(BluetoothSocket socket) {
		Log.d("CONNECTION_THREAD","create Connection Thread");
		this.socket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
			Log.e("CONNECTION_THREAD","temp sockets not created",e);
		}
		// If getting the streams failed, both stay null. Only the log records it.
		inputStream = tmpIn;
		outputStream = tmpOut;
	}
	
	public void sendMessage(String msg){
		try{
			// Example: "hi" is sent as hi\n#\n, the frame that run splits on.
			msg = msg+"\n#\n";
			outputStream.write(msg.getBytes());
		}catch(IOException e){
			Log.e("CONNECTION_THREAD","send msg error",e);
		}
	}
	
	/**
	 * The flag must be set before close, because close makes the read in run throw, and that
	 * handler reads the flag.
	 */
	public void release(boolean notify){
		try{
			notifyOnDisconnect = notify;
			socket.close();
		}catch(IOException e){
			Log.e("CONNECTION_THREAD","connection release failed",e);
		}
	}
	public void closeConnection(){
		this.release(true);
	}

	@Override
	public void run() {
		Log.i("CONNECTION_THREAD","Begin Connection");
		byte[] buffer = new byte[1024*4];
		int bytes;
		String message = "";
		ByteArrayOutputStream pending = new ByteArrayOutputStream();
		
		while(true){
			try{
				bytes = inputStream.read(buffer);
				// A read of -1 means end of stream. It is treated like any other disconnect.
				if (bytes < 0) {
					throw new IOException("stream closed");
				}
				// A frame may arrive over several reads: bytes after the last delimiter wait for
				// the next read. The delimiter is ASCII, so it never cuts a UTF-8 character.
				pending.write(buffer, 0, bytes);
				byte[] received = pending.toByteArray();
				// ISO_8859_1 maps each byte to one char, so the string index equals the byte
				// index. Example: the 6 bytes a, b, \n, #, \n, c give end 2. The one byte after
				// index 5 ("c") stays pending, and bytes 0 to 4 are decoded.
				int end = new String(received, StandardCharsets.ISO_8859_1).lastIndexOf("\n#\n");
				if (end < 0) {
					continue;
				}
				pending.reset();
				pending.write(received, end + 3, received.length - end - 3);
				// Only whole frames are decoded, here with the platform default charset.
				message = new String(received, 0, end + 3);
				// What was read up to the last delimiter may carry several frames. split drops
				// trailing empties, so "a\n#\nb\n#\n" yields "a" and "b".
				for (String msg : message.split("\n#\n")) {
					if(messageListener!=null){
						messageListener.onMessage(socket, msg);
					}
				}
			}catch(IOException e){
				Log.e("CONNECTION_THREAD","disconnected",e);
				if(messageListener!=null){
					// onConnectionLost fires only when a listener is set and the flag is true, for
					// example after closeConnection or a remote drop, and not after
					// release(false).
					if(notifyOnDisconnect)
						messageListener.onConnectionLost(socket);
					notifyOnDisconnect = true;
				}
				break;
			}
		}
	}

}

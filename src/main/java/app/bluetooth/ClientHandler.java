/*
 * Turns the client's handler messages into toasts: 2 means connected and also dismisses the
 * progress dialog, 1 means the connection failed, and other codes are ignored.
 */
package app.bluetooth;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ClientHandler extends Handler {
	final BluetoothClient client;
	ClientHandler(BluetoothClient client)
	{
		this.client = client;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			if (client.progressDialog != null) {
				Toast.makeText(client.activity, "connect success,please wait for start", Toast.LENGTH_LONG).show();
				client.progressDialog.dismiss();
			}
		}
			break;
		case 1:
			Toast.makeText(client.activity, "connect failed", Toast.LENGTH_LONG).show();
		}
		super.handleMessage(msg);
	}
}

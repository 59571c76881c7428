/*
 * Lazily created singleton that vibrates the device. init must be called with an activity first,
 * because vibrate reads the vibrator service from that activity and activity is null until then.
 */
package clc.device;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Device services for Lua: vibration.
 */
public class DeviceModule {
	private static DeviceModule instance = null;
	private Activity activity;

	public static DeviceModule getInstance() {
		if (instance == null) {
			instance = new DeviceModule();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Runs the vibrator for the given number of milliseconds.
	 */
	public void vibrate(int time) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(time);
	}
}

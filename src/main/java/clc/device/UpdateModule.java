package clc.device;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Device services for Lua: vibration.
 */
public class UpdateModule {
	private static UpdateModule instance = null;
	private Activity activity;

	public static UpdateModule getInstance() {
		if (instance == null) {
			instance = new UpdateModule();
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

/*
 * Alarm target for NotificationManager: shows the notification from the intent's extras, then
 * re-arms the same intent while showings remain.
 */
package clc.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a scheduled notification when its alarm fires, then schedules the next one while times
 * remain.
 */
public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager.show(context, intent.getIntExtra(NotificationManager.EXTRA_ID, 0),
				intent.getStringExtra(NotificationManager.EXTRA_TITLE),
				intent.getStringExtra(NotificationManager.EXTRA_CONTENT),
				intent.getIntExtra(NotificationManager.EXTRA_ICON, 0));
		// Example: times 3 shows the notification and re-arms with 2; times 1 shows it and stops.
		// A missing times extra counts as 1.
		int times = intent.getIntExtra(NotificationManager.EXTRA_TIMES, 1) - 1;
		if (times > 0) {
			NotificationManager.schedule(context, new Intent(intent)
					.putExtra(NotificationManager.EXTRA_TIMES, times));
		}
	}
}

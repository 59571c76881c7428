/*
 * Schedules and cancels the game's local notifications. addNotify packs the notification into
 * extras on a NotifyReceiver intent and arms an alarm for it. When the alarm fires, NotifyReceiver
 * calls the static show and, through schedule, re-arms the alarm with one fewer showing left. wrap
 * must be called first, since the instance methods use its activity and icon.
 */
package clc.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The game's local notifications. Each one is scheduled with AlarmManager and posted by
 * NotifyReceiver when its alarm fires; the receiver schedules the next one while times remain.
 */
public class NotificationManager {
	/**
	 * Extra keys shared with NotifyReceiver, which reads the same intent back when the alarm
	 * fires.
	 */
	static final String EXTRA_ID = "notifyID";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_CONTENT = "content";
	static final String EXTRA_TICKER = "ticker";
	static final String EXTRA_TIMES = "times";
	static final String EXTRA_ICON = "icon";
	private static final String CHANNEL_ID = "game";

	private static NotificationManager instance = null;
	private Activity activity;
	private int iconId;

	public static NotificationManager getInstance() {
		if (instance == null) {
			instance = new NotificationManager();
		}
		return instance;
	}

	/**
	 * iconId is the drawable id of the notifications' small icon.
	 */
	public void wrap(Activity activity, int iconId) {
		this.activity = activity;
		this.iconId = iconId;
	}

	/**
	 * Shows the notification ticker seconds from now, times times in all, ticker seconds apart. A
	 * ticker below 1 shows it once.
	 */
	public void addNotify(int notifyID, String title, String content, int ticker, int times) {
		Intent intent = new Intent(activity, NotifyReceiver.class);
		intent.putExtra(EXTRA_ID, notifyID);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_TICKER, ticker);
		// Example: ticker 0 with times 5 stores times 1, so one notification shows right away;
		// ticker 60 with times 3 shows at about 60, 120 and 180 seconds from now.
		intent.putExtra(EXTRA_TIMES, ticker < 1 ? 1 : times);
		intent.putExtra(EXTRA_ICON, iconId);
		schedule(activity, intent);
	}

	static void schedule(Context context, Intent intent) {
		// A negative ticker is clamped to 0, and 1000L keeps the multiplication in long.
		long delay = Math.max(0, intent.getIntExtra(EXTRA_TICKER, 0)) * 1000L;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
				alarmIntent(context, intent.getIntExtra(EXTRA_ID, 0), intent));
	}

	/**
	 * notifyID is the request code, so each id has its own PendingIntent; calling addNotify again
	 * with the same id updates the extras and replaces the earlier alarm.
	 */
	private static PendingIntent alarmIntent(Context context, int notifyID, Intent intent) {
		return PendingIntent.getBroadcast(context, notifyID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public void showNotifyImmediately(int notifyID, String title, String content) {
		show(activity, notifyID, title, content, iconId);
	}

	/**
	 * Tapping the notification opens the game.
	 */
	static void show(Context context, int notifyID, String title, String content, int icon) {
		android.app.NotificationManager manager = (android.app.NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Runs on every show so the channel exists even when the receiver posts first; creating a
		// channel that already exists does not add a second one.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Game",
				android.app.NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText(content)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, notifyID, open,
						PendingIntent.FLAG_IMMUTABLE))
				.build();
		manager.notify(notifyID, notification);
	}

	/**
	 * Cancels both the scheduled notification and the one shown.
	 */
	public void cancelNotify(int notifyID) {
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// PendingIntent matching ignores extras, so a bare intent with the same receiver and
		// request code finds the scheduled alarm.
		alarmManager.cancel(alarmIntent(activity, notifyID, new Intent(activity, NotifyReceiver.class)));
		((android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(notifyID);
	}
}

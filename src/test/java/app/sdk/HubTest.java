package app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import clc.fromlua.NativeProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

public class HubTest extends GameTestBase {

    /**
     * Messages logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Used as a probe of whether the modules are active. getNextStartedActivity removes the intent
     * it returns, so each probe sees only its own launch, and it returns null when nothing was
     * started.
     */
    private Intent achievementsShown() {
        NativeProxy.tryShowAchievementBoard();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lifecycleReachesModules() {
        assertNotNull(achievementsShown());
        // Once paused and stopped, the probe must start nothing.
        controller.pause().stop();
        assertNull(achievementsShown());
        // Restart and resume reactivate the modules; idle then runs the work they posted.
        controller.restart().resume();
        idle();
        assertNotNull(achievementsShown());
        controller.pause().stop().destroy();
        List<String> screens = new ArrayList<>();
        // Keeps only hits containing "cd=Game_On" and extracts the word after "cd=", so "hit {…,
        // cd=Game_OnPause, t=screenview}" gives "Game_OnPause". The expected list holds no create,
        // stop or restart hit.
        for (String hit : logs("GAv4")) {
            if (hit.contains("cd=Game_On")) screens.add(hit.replaceAll(".*cd=(\\w+).*", "$1"));
        }
        assertEquals(Arrays.asList("Game_OnStart", "Game_OnResume", "Game_OnPause", "Game_OnResume",
                "Game_OnPause", "Game_OnDestroy"), screens);
    }

    @Test
    public void activityResultStopsAtFirstModuleTakingIt() {
        // Called directly with result -1 (Activity.RESULT_OK) and null data.
        activity.onActivityResult(9002, -1, null);
        activity.onActivityResult(4321, -1, null);
        List<String> handlers = logs("ActivityResult Handler");
        // Exactly two lines means each result was taken by one module and passed no further. Each
        // line begins with the module's default toString, "class@hash".
        assertEquals(2, handlers.size());
        assertTrue(handlers.get(0).startsWith("clc.games.LeaderboardManager@"));
        assertTrue(handlers.get(1).startsWith("app.bluetooth.BluetoothController@"));
    }

    @Test
    public void registeredFunctionGetsEveryLaterCall() {
        // Binds key 1 to Lua function 21. Calls made with key 1 must reach 21, and key 2 has
        // nothing bound, so "never" must show up in no LuaBridge line.
        NativeProxy.registerCallback(1, 21);
        AppController.getLuaProxy().callRegisterFunction(1, "a");
        AppController.getLuaProxy().callRegisterFunction(1, "b");
        AppController.getLuaProxy().callRegisterFunction(2, "never");
        assertEquals(Arrays.asList("a", "b"), lua(21));
        assertFalse(logs("LuaBridge").toString().contains("never"));
        // No log line equal to "release 21" may appear, so the function stays bound after it is
        // called.
        assertFalse(logs("LuaBridge").contains("release 21"));
    }

    @Test
    public void versionCodeReachesLua() {
        NativeProxy.getVersionCode(31);
        assertEquals("12", lastLua(31));
    }

    @Test
    public void debugTestIntAndCountry() {
        NativeProxy.debug("hello", 1);
        // Only the message string shows up under LuaDebug; the second argument does not appear.
        assertEquals(Arrays.asList("hello"), logs("LuaDebug"));
        assertEquals(1234, NativeProxy.testReturnInt());
        Locale before = Locale.getDefault();
        try {
            // CANADA_FRENCH is fr_CA, so the country must be "CA". The finally block restores the
            // previous default so that later tests in the JVM are unaffected.
            Locale.setDefault(Locale.CANADA_FRENCH);
            assertEquals("CA", NativeProxy.getPlayerCountry());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void vibrateRunsVibrator() {
        NativeProxy.vibrate(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Sends the alarm's PendingIntent as the system would at trigger time, then idles so the
     * receiver's posted work runs.
     */
    private void fire(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        idle();
    }

    @Test
    public void notificationScheduledFiredRepeatedAndCancelled() throws Exception {
        long now = System.currentTimeMillis();
        // With (60, 2) the first alarm is due about 60000 ms from now, with a tolerance of 1000
        // ms. Firing it shows notification 5 and schedules one more alarm, and firing that one
        // leaves none scheduled.
        NativeProxy.addNotify(5, "Title", "Body", 60, 2);
        ScheduledAlarm first = alarms().getNextScheduledAlarm();
        assertEquals(now + 60000, first.triggerAtTime, 1000);
        // Nothing is shown before the alarm fires.
        assertNull(shadowOf(notifications()).getNotification(5));
        fire(first);
        Notification shown = shadowOf(notifications()).getNotification(5);
        assertEquals("Title", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", shown.extras.getString(Notification.EXTRA_TEXT));
        fire(alarms().getNextScheduledAlarm());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // With (0, 3) a single firing shows the notification and leaves no alarm behind.
        NativeProxy.addNotify(6, "Once", "Body", 0, 3);
        fire(alarms().getNextScheduledAlarm());
        assertNotNull(shadowOf(notifications()).getNotification(6));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        NativeProxy.addNotify(5, "Title", "Body", 60, 2);
        // Cancelling id 5 must drop the pending alarm, and no notification may have been posted
        // for it.
        NativeProxy.cancelNotify(5);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(shadowOf(notifications()).getNotification(5));
    }

    @Test
    public void notificationShownAtOnceOpensGame() {
        NativeProxy.showNotifyImmediately(7, "Now", "Body");
        Notification shown = shadowOf(notifications()).getNotification(7);
        assertEquals("Now", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's channel must exist on the NotificationManager, and tapping it must
        // start GameActivity.
        assertNotNull(notifications().getNotificationChannel(shown.getChannelId()));
        assertEquals(GameActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * A null image selects the three-argument share overload. Either way the result is a chooser
     * wrapping an intent whose text is title, "\n\r", then body.
     */
    private Intent shared(String imageUrl) {
        if (imageUrl == null) NativeProxy.share("Title", "Body", 41);
        else NativeProxy.share("Title", "Body", imageUrl, 41);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Title\n\rBody", send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void shareTextOnly() {
        Intent send = shared(null);
        assertEquals("text/plain", send.getType());
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareAttachesImageCopyOnlyWhenStorageMounted() throws Exception {
        // Three known bytes let the attached copy be compared byte for byte.
        File image = File.createTempFile("shot", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent send = shared(image.getPath());
        assertEquals("image/jpg", send.getType());
        Uri copy = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the file behind the stream Uri's path back; it must hold the same three bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(copy.getPath()).toPath()));

        // With storage unmounted the image is dropped, and the share falls back to plain text with
        // no stream.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        send = shared(image.getPath());
        assertEquals("text/plain", send.getType());
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }
}

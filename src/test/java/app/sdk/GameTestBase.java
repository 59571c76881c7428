/*
 * Resets process-wide static state, then brings up one GameActivity per test and drains the main
 * looper before any test body runs. Reflection clears each module's static singleton, empties
 * AppController's listener list and resets the Bluetooth callback ids, and all of this happens
 * before the activity is built. Subclasses use controller for later lifecycle steps. They read
 * answers sent to Lua back from "LuaBridge" log lines of the form "call <id> <value>".
 */
package app.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts GameActivity as the app does (create, start, resume) with the process-wide singletons
 * cleared first, and reads the Lua bridge's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Kept so subclasses can drive later lifecycle steps such as pause, stop, restart and destroy
     * on the same activity.
     */
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void startGame() throws Exception {
        // Every class named here must declare a static field called instance. A renamed class or
        // field makes Class.forName or getDeclaredField throw, which fails every test in setup.
        for (String name : new String[] {"clc.games.LeaderboardManager", "clc.games.AchievementManager",
                "clc.games.GameCenterClient", "app.billing.BillingManager", "app.facebook.FacebookManager",
                "app.bluetooth.BluetoothController", "clc.analytics.AnalyticsManager"}) {
            setStatic(Class.forName(name), "instance", null);
        }
        // Swaps in an empty list on the shared AppController instance, dropping the listeners that
        // earlier activities in this JVM registered.
        Field listeners = AppController.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        listeners.set(AppController.getInstance(), new ArrayList<>());
        for (String id : new String[] {"onMessageCallback", "onLostCallback", "onConnectCallback"}) {
            setStatic(app.bluetooth.BluetoothCallbackIds.class, id, -1);
        }
        // AsyncTask bodies run synchronously on the calling thread, so their results are in place
        // once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
        activity = controller.get();
        // Lets work posted during create, start and resume run before the test begins.
        idle();
    }

    /**
     * field.set with a null target works only for static fields; on an instance field it throws
     * NullPointerException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what the main looper has due, its clock moved two seconds on. */
    protected static void idle() {
        // Tasks delayed by more than two seconds stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Every value the Lua function callbackId was called with, in order. */
    protected static List<String> lua(int callbackId) {
        // Idles first so that calls still posted to the looper are logged before the log is read.
        idle();
        List<String> values = new ArrayList<>();
        // The trailing space keeps ids apart: for id 2 the prefix "call 2 " does not match "call
        // 21 x".
        String prefix = "call " + callbackId + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuaBridge")) {
            if (item.msg.startsWith(prefix)) {
                values.add(item.msg.substring(prefix.length()));
            }
        }
        return values;
    }

    /** The last value the Lua function callbackId was called with, or null. */
    protected static String lastLua(int callbackId) {
        List<String> values = lua(callbackId);
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}

/*
 * Builds a visible GameActivity, then replays the script one line at a time. For each line it
 * looks up a public static NativeProxy method by name and argument count and converts the text
 * arguments to that method's parameter types. It then echoes the line, invokes the method and
 * prints any return value. It settles the looper before moving to the next line. Unlike
 * GameTestBase, it resets no static singletons.
 */
package app.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import clc.fromlua.NativeProxy;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command: plays a file of NativeProxy calls as the Lua game would, one call a line, the
 * method's name and its arguments separated by '|'. Run with
 * mvn -q test -Dtest=LuaScriptRun -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class LuaScriptRun {

    @Test
    public void play() throws Exception {
        // Sends module logs to stdout so that they interleave with the "> " and "< " lines.
        ShadowLog.stream = System.out;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(GameActivity.class).create().start().resume().visible();
        settle();
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("script")));
        for (String line : lines) {
            // The check runs on the untrimmed line, so an indented "#" line is not skipped.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields: "sendScreenView|" gives one empty
            // argument rather than none.
            String[] parts = line.split("\\|", -1);
            Method method = find(parts[0], parts.length - 1);
            Object[] args = new Object[parts.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(parts[i + 1], method.getParameterTypes()[i]);
            }
            System.out.println("> " + line);
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
            settle();
        }
    }

    /**
     * Returns the first method matching name and count. getMethods lists methods in no fixed
     * order, so overloads with equal counts are ambiguous.
     */
    private static Method find(String name, int argCount) {
        for (Method m : NativeProxy.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == argCount) {
                return m;
            }
        }
        throw new IllegalArgumentException("no NativeProxy." + name + " with " + argCount + " arguments");
    }

    private static Object convert(String value, Class<?> type) {
        // Only int, float and boolean are parsed, and any other parameter receives the raw text. A
        // bad number throws NumberFormatException and ends the run. parseBoolean gives false for
        // anything except "true", ignoring case.
        if (type == int.class) return Integer.parseInt(value);
        if (type == float.class) return Float.parseFloat(value);
        if (type == boolean.class) return Boolean.parseBoolean(value);
        return value;
    }

    // Runs what the main looper has due, its clock moved past short delays, and lets other
    // threads finish their turn.
    private static void settle() throws InterruptedException {
        // Three rounds of a two-second idle and a 50 ms sleep. Work that another thread posts
        // during one sleep runs in the next round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(50);
        }
    }
}

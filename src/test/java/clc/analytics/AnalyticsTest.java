/*
 * Checks the exact "GAv4" hit logged for each NativeProxy analytics call, one per call and in
 * order, for a local tracker and a global tracker that differ only in tid. The log is cleared
 * first so that hits from start-up are excluded. A last test resets the AnalyticsManager singleton
 * and calls only init before tracking.
 */
package clc.analytics;

import static org.junit.Assert.*;

import app.sdk.GameTestBase;
import clc.fromlua.NativeProxy;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends GameTestBase {

    private static List<String> hits() {
        return ShadowLog.getLogsForTag("GAv4").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void localTrackerHits() {
        // Drops start-up hits such as Game_OnStart.
        ShadowLog.clear();
        NativeProxy.sendEvent("Menu", "click", "play");
        NativeProxy.sendExceptionMsg("boom", true);
        NativeProxy.sendScreenView("Shop");
        NativeProxy.sendScreenViewByCustomDimension("Lvl", 1, "easy");
        NativeProxy.sendStatValueByCustomMetric("Lvl", 2, 30);
        NativeProxy.sendCustomDimensionAndMetric("End", 3, "win", 4, 5);
        // As the expected list shows, the first argument becomes cd and the event label is always
        // "default". An exception flag of true gives exf=1, and ("Lvl", 1, "easy") gives cd1=easy.
        // ("End", 3, "win", 4, 5) gives cd3=win and cm4=5.
        String h = "hit {tid=UA-00000000-1, cd=";
        assertEquals(List.of(h + "Menu, t=event, ec=click, ea=play, el=default}",
                h + "Menu, t=exception, exd=boom, exf=1}",
                h + "Shop, t=screenview}",
                h + "Lvl, t=screenview, cd1=easy}",
                h + "Lvl, t=screenview, cm2=30}",
                h + "End, t=screenview, cd3=win, cm4=5}"), hits());
    }

    @Test
    public void globalTrackerHits() {
        ShadowLog.clear();
        NativeProxy.sendGlobalScreenView("Home");
        NativeProxy.sendGlobalScreenViewByCustomDimension("Lvl", 1, "hard");
        NativeProxy.sendGlobalStatValueByCustomMetric("Lvl", 2, 7);
        NativeProxy.sendGlobalCustomDimensionAndMetric("End", 3, "lose", 4, 9);
        String h = "hit {tid=UA-00000000-2, cd=";
        assertEquals(List.of(h + "Home, t=screenview}",
                h + "Lvl, t=screenview, cd1=hard}",
                h + "Lvl, t=screenview, cm2=7}",
                h + "End, t=screenview, cd3=lose, cm4=9}"), hits());
    }

    @Test
    public void localTrackerCallBeforeSetupModuleThrows() throws Exception {
        Field f = AnalyticsManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // With the singleton cleared and only init run, tracking must throw exactly
        // RuntimeException; the check at the end rejects subclasses.
        f.set(null, null);
        AnalyticsManager.init(activity);
        RuntimeException e = assertThrows(RuntimeException.class, () -> AnalyticsManager.trackLocalScreen("Menu"));
        assertEquals(RuntimeException.class, e.getClass());
    }
}

/*
 * Robolectric tests of MarketModule through NativeProxy: interstitial and video ads, banner
 * visibility and release, lifecycle relay to providers, market links, installed-app filtering,
 * screen size and the rating dialogs. Rec is a fake AdProvider whose calls append to log, so a
 * test can check which calls reached it and in what order. Each test first registers function 1 as
 * Lua callback 50, so calls made on function 1 appear under lua(50).
 */
package app.market;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Button;

import app.sdk.GameTestBase;
import clc.ads.interstitial.AdProvider;
import clc.ads.video.UnityAdsAdapter;
import clc.fromlua.NativeProxy;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MarketTest extends GameTestBase {

    /**
     * Readiness is fixed at construction; show, reload, release, visibility, pause and resume each
     * append a word to log.
     */
    static class Rec extends AdProvider {
        final boolean ready;
        String log = "";

        Rec(boolean ready) {
            super(null);
            this.ready = ready;
        }

        public void setVisible(Boolean v) { log += "visible " + v + " "; }
        public void initAd(String key) {}
        public boolean show(int index) { log += "show "; return true; }
        public boolean isReady() { return ready; }
        public void reloadIfFailed() { log += "reload "; }
        public void release() { log += "release "; }
        @Override public void resume() { log += "resume "; }
        @Override public void pause() { log += "pause "; }
    }

    @Before
    public void register() {
        NativeProxy.registerCallback(1, 50);
    }

    private void installMarket() {
        // Registers an activity that answers VIEW intents on the market scheme, so market links
        // resolve; without it the module shows a toast instead.
        ComponentName market = new ComponentName("com.android.vending", "com.android.vending.Market");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        pm.addIntentFilterForActivity(market, filter);
    }

    private void install(String pkg) {
        // Adds a package so the installed-app filter sees it as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private String nextMarketUri() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    /**
     * Searches both the positive and the negative button by label, so one helper serves both rate
     * dialogs whichever button holds the label; idling then lets the click's effects run.
     */
    private static void click(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (label.contentEquals(button.getText())) {
                button.performClick();
            }
        }
        idle();
    }

    @Test
    public void interstitialShowsAndItsCloseCallsFunction1() {
        // Showing answers 1 on the request token, and closing the ad calls function 1 with an
        // empty string.
        NativeProxy.displayInterstitial(60);
        assertEquals(List.of("1"), lua(60));
        assertEquals(List.of(""), lua(50));
    }

    @Test
    public void onlyFirstReadyInterstitialShownOthersReload() {
        Rec failed = new Rec(false);
        Rec laterReady = new Rec(true);
        // failed is inserted ahead of the module's own provider; it is not ready, so it reloads.
        // The module's own provider then shows, so laterReady, though ready, is only reloaded.
        MarketModule.getInstance().interstitials.add(0, failed);
        MarketModule.getInstance().interstitials.add(laterReady);
        NativeProxy.displayInterstitial(60);
        assertEquals(List.of("1"), lua(60));
        assertEquals(List.of(""), lua(50));
        assertEquals("reload ", failed.log);
        assertEquals("reload ", laterReady.log);
    }

    @Test
    public void videoShowsAndRewardArrivesASecondAfterClose() {
        NativeProxy.isVideoReady(70);
        NativeProxy.playVideoAd(71);
        // After 900 ms the reward call for function 1 has not been logged yet; the reward of 1 is
        // checked afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(ShadowLog.getLogsForTag("LuaBridge").stream().anyMatch(i -> i.msg.equals("call 50 1")));
        assertEquals(List.of("1"), lua(70));
        assertEquals(List.of("1"), lua(71));
        assertEquals(List.of("1"), lua(50));
    }

    @Test
    public void videoFallsBackToAdColonyAndSkippedVideoRewardsZero() {
        // Removing the first video provider makes playVideoAd fall back to the next one. Events on
        // the removed provider still reach function 1: a completion flagged true followed by
        // onHide gives a reward of 0.
        List<?> videos = ReflectionHelpers.getField(MarketModule.getInstance(), "videoAds");
        UnityAdsAdapter unity = (UnityAdsAdapter) videos.remove(0);
        NativeProxy.playVideoAd(73);
        assertEquals(List.of("1"), lua(73));
        assertEquals(List.of("1"), lua(50));
        unity.onVideoCompleted("z", true);
        unity.onHide();
        assertEquals(List.of("1", "0"), lua(50));
    }

    @Test
    public void noAdReadyAnswersZero() {
        // After a module is built with true, every request answers 0 and function 1 is never
        // called.
        new MarketModule(activity, true);
        NativeProxy.isVideoReady(70);
        NativeProxy.playVideoAd(71);
        NativeProxy.displayInterstitial(60);
        assertEquals(List.of("0"), lua(70));
        assertEquals(List.of("0"), lua(71));
        assertEquals(List.of("0"), lua(60));
        assertEquals(List.of(), lua(50));
    }

    @Test
    public void bannerVisibilityAndStopReachEveryProvider() {
        Rec rec = new Rec(false);
        MarketModule.getInstance().interstitials.add(rec);
        // Both calls are posted, and after idle the log shows visibility first, then release, in
        // call order.
        NativeProxy.setBannerVisible(false, 0);
        NativeProxy.stopAd(72);
        idle();
        assertEquals("visible false release ", rec.log);
    }

    @Test
    public void providersFollowActivityPauseAndResume() {
        Rec rec = new Rec(false);
        MarketModule.getInstance().interstitials.add(rec);
        // controller.pause and controller.resume reach each provider's pause and resume.
        controller.pause();
        assertEquals("pause ", rec.log);
        controller.resume();
        assertEquals("pause resume ", rec.log);
    }

    @Test
    public void filterOutInstalledAppsKeepsMissingOnes() {
        install("b");
        // Example: with b installed, a#b#c gives a#c.
        NativeProxy.filterOutInstalledApps("a#b#c", 80);
        assertEquals("a#c", lastLua(80));
    }

    @Test
    public void filterOutInstalledAppsTrailingSeparatorAndAllInstalled() {
        install("b");
        install("c");
        // A trailing separator adds no empty entry, so a#b# gives a; when every name is installed,
        // the answer is an empty string.
        NativeProxy.filterOutInstalledApps("a#b#", 81);
        NativeProxy.filterOutInstalledApps("b#c", 82);
        assertEquals("a", lastLua(81));
        assertEquals("", lastLua(82));
    }

    @Test
    public void installPageAndMarketOpen() {
        installMarket();
        // Both calls open the details page for a package: first the given one, then the app's own.
        NativeProxy.openInstallPage("com.example.other");
        assertEquals("market://details?id=com.example.other", nextMarketUri());
        NativeProxy.openMarket();
        assertEquals("market://details?id=" + activity.getPackageName(), nextMarketUri());
    }

    @Test
    public void noMarketAppShowsToast() {
        NativeProxy.openInstallPage("com.example.other");
        NativeProxy.openMarket();
        idle();
        assertNull(nextMarketUri());
        // Each of the two calls shows a toast when no app handles the market link.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No market app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void widthHeightDip() {
        NativeProxy.onWidthHeightDIP(90);
        // w360dp-h640dp at xxhdpi, which is density 3, gives 1080 by 1920 pixels; the answer lists
        // pixel width, pixel height, dp width and dp height.
        assertEquals("1080-1920-360-640", lastLua(90));
    }

    @Test
    public void bothRateDialogsAnswerOkOrCancel() {
        installMarket();
        NativeProxy.showGradePage("Rate", "Like it?", 100);
        idle();
        click("Rate Now");
        NativeProxy.showGradePage("Rate", "Like it?", 101);
        idle();
        click("Later");
        NativeProxy.showGradePageReverse("Rate", "Like it?", 102);
        idle();
        click("Rate Now");
        NativeProxy.showGradePageReverse("Rate", "Like it?", 103);
        idle();
        // Back does not dismiss the rate dialog; it stays open until a button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click("Later");
        assertEquals(List.of("OK"), lua(100));
        assertEquals(List.of("CANCEL"), lua(101));
        assertEquals(List.of("OK"), lua(102));
        assertEquals(List.of("CANCEL"), lua(103));
        // Only the two Rate Now clicks opened the app's page; Later and back opened nothing.
        String page = "market://details?id=" + activity.getPackageName();
        assertEquals(page, nextMarketUri());
        assertEquals(page, nextMarketUri());
        assertNull(nextMarketUri());
    }
}

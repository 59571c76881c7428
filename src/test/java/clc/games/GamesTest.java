/*
 * Drives the games module through NativeProxy, and through a fresh GameCenterClient where sign-in
 * failures are needed. The tests rely on the activity started by GameTestBase having signed in a
 * player named "Local Player". Answers sent to Lua are read with lua and lastLua, and board
 * screens come from the shadow activity's started-for-result queue. Unlocked achievements are read
 * from a static set on Games.Achievements.
 */
package clc.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.sdk.GameTestBase;
import clc.fromlua.NativeProxy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.*;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class GamesTest extends GameTestBase {

    @Test
    public void connectCallbackGetsOneOnceSignedIn() {
        NativeProxy.registerGameCenterConnectCallback(7);
        // Registering after sign-in answers "1" at once, and only once.
        assertEquals(List.of("1"), lua(7));
    }

    @Test
    public void playerNameAndIdAreTheSignedInPlayer() {
        assertEquals("Local Player", NativeProxy.getPlayerNickName());
        assertEquals("local-player-1", NativeProxy.getPlayerID());
    }

    @Test
    public void submittedScoreIsInTopScores() {
        NativeProxy.setBoardId("gms-board-top");
        NativeProxy.trySubmitScore(1200);
        NativeProxy.tryLoadTopScores(3);
        // One row of rank, name and display score: 1200 is shown as "1,200".
        assertEquals("{{1, \"Local Player\", \"1,200\"}}", lastLua(3));
    }

    @Test
    public void currentPlayerScoreGivesRankOnlyOnceScored() {
        NativeProxy.setBoardId("gms-board-rank");
        NativeProxy.tryLoadCurrentPlayerLeaderboardScore(4);
        // Before any score exists, no Lua call is made at all, not even an empty or "0" answer.
        assertEquals(List.of(), lua(4));
        NativeProxy.trySubmitScore(50);
        NativeProxy.tryLoadCurrentPlayerLeaderboardScore(5);
        assertEquals("1", lastLua(5));
    }

    @Test
    public void boardsScreensAreStarted() {
        NativeProxy.tryShowLeaderBoard();
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // Each getNextStartedActivityForResult call removes the entry it returns, so the two
        // screens are read in launch order.
        assertEquals(10002, board.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", board.intent.getAction());
        NativeProxy.tryShowAchievementBoard();
        IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10003, achievements.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
    }

    @Test
    public void achievementUnlockedAtHundredOnly() throws Exception {
        // These two values mark the boundary: 100 unlocks the achievement, and 99.9 does not.
        NativeProxy.tryReportAchievement("gms-ach-done", 100f);
        NativeProxy.tryReportAchievement("gms-ach-part", 99.9f);
        idle();
        Field f = Games.Achievements.class.getDeclaredField("unlocked");
        f.setAccessible(true);
        Set<?> unlocked = (Set<?>) f.get(null);
        assertTrue(unlocked.contains("gms-ach-done"));
        assertFalse(unlocked.contains("gms-ach-part"));
    }

    @Test
    public void cancelledSignInAnswersZeroNowAndLater() {
        // A fresh client is used so that its sign-in state starts apart from the shared one.
        GameCenterClient client = new GameCenterClient();
        client.init(activity);
        client.requestSignIn(5);
        // Result 0 is Activity.RESULT_CANCELED. The client claims request 9002 and answers "0".
        // The later request 6 is answered "0" at once, so the cancellation is remembered.
        assertTrue(client.handleActivityResult(9002, 0, null));
        assertEquals(List.of("0"), lua(5));
        client.requestSignIn(6);
        assertEquals(List.of("0"), lua(6));
    }

    @Test
    public void failureWithoutResolutionAnswersZeroAndRetries() {
        GameCenterClient client = new GameCenterClient();
        client.init(activity);
        client.requestSignIn(8);
        // A ConnectionResult with a null PendingIntent has no resolution, so the pending request
        // answers "0". connectIfNeeded then starts a new connection.
        client.onConnectionFailed(new ConnectionResult(4, null));
        assertEquals(List.of("0"), lua(8));
        client.connectIfNeeded();
        assertTrue(client.getApiClient().isConnecting());
    }

    @Test
    public void formatScoresGivesLuaTable() throws Exception {
        NativeProxy.setBoardId("gms-board-empty");
        NativeProxy.tryLoadTopScores(2);
        // An empty board formats as "{}".
        assertEquals("{}", lastLua(2));
        LeaderboardScoreBuffer buffer = make(LeaderboardScoreBuffer.class,
                List.of(make(LeaderboardScore.class, 1L, "Ann", "1,200"), make(LeaderboardScore.class, 2L, "Bo", "900"),
                        make(LeaderboardScore.class, 3L, "Al \"Ace\" [x]\\", "[7]")));
        Leaderboards.LoadScoresResult result = new Leaderboards.LoadScoresResult() {
            public Status getStatus() {
                return new Status(0);
            }

            public LeaderboardScoreBuffer getScores() {
                return buffer;
            }
        };
        // formatScores quotes the name and the display score and backslash-escapes " and \,
        // leaving brackets as they are. The third name therefore comes out as "Al \"Ace\" [x]\\"
        // in the Lua text.
        assertEquals("{{1, \"Ann\", \"1,200\"}, {2, \"Bo\", \"900\"}, {3, \"Al \\\"Ace\\\" [x]\\\\\", \"[7]\"}}",
                LeaderboardManager.getInstance().formatScores(result));
    }

    /**
     * Uses whichever constructor reflection lists first, and the arguments must match it or
     * newInstance throws IllegalArgumentException.
     */
    private static <T> T make(Class<T> type, Object... args) throws Exception {
        Constructor<?> c = type.getDeclaredConstructors()[0];
        c.setAccessible(true);
        return type.cast(c.newInstance(args));
    }
}

/*
 * Robolectric tests of the Facebook module through NativeProxy and its callbacks: login and
 * logout, scores and leaderboard, sharing, and native ad cover files. Each call answers a Lua id
 * with JSON, read back by json(id) or lastLua(id). The expected profile name and id are fixed
 * values of the test environment.
 */
package app.facebook;

import static org.junit.Assert.*;

import app.sdk.GameTestBase;
import clc.fromlua.NativeProxy;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import java.io.File;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class FacebookTest extends GameTestBase {
    /**
     * Parses the last answer sent to this Lua id as JSON.
     */
    private static JSONObject json(int id) throws Exception {
        return new JSONObject(lastLua(id));
    }

    @Test
    public void loginAnswersProfileAndToken() throws Exception {
        // Logging out first makes loginFB take the sign-in path instead of answering with an
        // existing session.
        NativeProxy.logoutFB();
        NativeProxy.loginFB(1);
        JSONObject r = json(1);
        assertEquals("Success", r.getString("result"));
        assertEquals("Local Player", r.getString("name"));
        assertEquals("10001", r.getString("id"));
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), r.getString("token"));
    }

    @Test
    public void logoutClearsToken() {
        NativeProxy.loginFB(1);
        idle();
        NativeProxy.logoutFB();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void submittedScoreIsPostedAndLoaded() throws Exception {
        // A submitted score of 4321 must come back as the first entry of the current player's
        // leaderboard data, which is a JSON array held in the answer's data string.
        NativeProxy.fbTrySubmitScore(2, 4321);
        assertEquals("{\"result\":\"Success\"}", lastLua(2));
        NativeProxy.fbTryLoadCurrentPlayerLeaderboardScore(3);
        JSONObject r = json(3);
        assertEquals("Success", r.getString("result"));
        assertEquals(4321, new org.json.JSONArray(r.getString("data")).getJSONObject(0).getInt("score"));
        assertEquals("10001", r.getString("userId"));
    }

    @Test
    public void leaderboardAnswersData() throws Exception {
        NativeProxy.fbTryGetLeaderBoard(4);
        JSONObject r = json(4);
        assertEquals("Success", r.getString("result"));
        assertTrue(r.getString("data").startsWith("["));
        assertEquals("10001", r.getString("userId"));
    }

    @Test
    public void shareAnswersTrue() {
        NativeProxy.shareOnFB("Title", "Text", "http://example.com/a.png", 5);
        assertEquals(List.of("true"), lua(5));
    }

    @Test
    public void nativeAdCoverIsSavedInFilesFolderUnlessItCannotBeOpened() {
        // The cover is saved under the ad id in the files folder. For taken, a non-empty directory
        // already sits at that path, and it must survive as a directory.
        NativeProxy.loadFBNativeAd("1234_5678", 6);
        idle();
        assertTrue(new File(activity.getFilesDir(), "1234_5678").isFile());
        File taken = new File(activity.getFilesDir(), "taken");
        new File(taken, "inside").mkdirs();
        NativeProxy.loadFBNativeAd("taken", 7);
        idle();
        assertTrue(taken.isDirectory());
    }

    @Test
    public void loginWhenSignedInAnswersCurrentToken() throws Exception {
        // A second login while signed in answers with the token already held.
        NativeProxy.loginFB(1);
        String token = json(1).getString("token");
        NativeProxy.loginFB(2);
        assertEquals(token, json(2).getString("token"));
    }

    @Test
    public void loginCallbackCancelAndErrors() throws Exception {
        NativeProxy.loginFB(1);
        idle();
        FacebookManager m = FacebookManager.getInstance();
        // A generic FacebookException answers Error with its message and keeps the token, while
        // FacebookAuthorizationException also clears the token; onCancel answers Cancel alone.
        new LoginFetchProfileCallback(m, 7).onError(new FacebookException("x"));
        assertEquals("Error", json(7).getString("result"));
        assertEquals("x", json(7).getString("message"));
        assertNotNull(AccessToken.getCurrentAccessToken());
        new LoginFetchProfileCallback(m, 8).onError(new FacebookAuthorizationException("denied"));
        assertEquals("Error", json(8).getString("result"));
        assertNull(AccessToken.getCurrentAccessToken());
        new LoginFetchProfileCallback(m, 9).onCancel();
        assertEquals("{\"result\":\"Cancel\"}", lastLua(9));
    }

    @Test
    public void scoresWithoutTokenAnswerError() throws Exception {
        NativeProxy.logoutFB();
        FacebookManager.getInstance().loadScores(10, true);
        JSONObject r = json(10);
        assertEquals("Error", r.getString("result"));
        assertTrue(r.getString("message").contains("access token"));
    }

    @Test
    public void shareAnswersOnlyOnSuccess() {
        // Cancel and error send nothing to Lua; only onSuccess answers, here with false for a
        // result built with null.
        ShareCallback c = new ShareCallback(FacebookManager.getInstance(), 11);
        c.onCancel();
        c.onError(new FacebookException("x"));
        assertEquals(List.of(), lua(11));
        c.onSuccess(new Sharer.Result(null));
        assertEquals(List.of("false"), lua(11));
    }
}

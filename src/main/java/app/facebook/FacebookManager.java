/*
 * Singleton bridge between the Facebook SDK and Lua. Every result goes back as a JSON string
 * through LuaProxy.callLua under the callbackIndex the caller passed in. Login-based operations
 * register a FacebookCallback with LoginManager on the shared callbackManager and then start a
 * login. The host feeds the result through onActivityResult to callbackManager, and the callback
 * then chains to fetchProfile, loadScores or postScore. init has to run first: it sets activity,
 * and through initSdk it creates callbackManager and shareDialog and starts the trackers.
 */
package app.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.sdk.BaseModule;
import clc.tolua.LuaProxy;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FacebookManager extends BaseModule {

	/**
	 * Created in initSdk. Every LoginManager and ShareDialog callback registers on it, and
	 * onActivityResult forwards dialog results to it.
	 */
	private CallbackManager callbackManager;
	private com.facebook.AccessTokenTracker accessTokenTracker;
	private com.facebook.ProfileTracker profileTracker;
	/**
	 * Package-private so that the callback classes can hand it to LuaProxy.
	 */
	Activity activity;
	private String appId;
	private ShareDialog shareDialog;

	/**
	 * Set by initSdk. The lifecycle hooks and onActivityResult do nothing until then.
	 */
	private boolean initialized = false;

	private static FacebookManager instance = null;

	private FacebookManager() {

	}

	public static FacebookManager getInstance() {
		if (instance == null) {
			instance = new FacebookManager();
		}
		return instance;
	}

	public void login(final int callbackIndex) {

		LoginManager.getInstance().registerCallback(callbackManager, new LoginFetchProfileCallback(this, callbackIndex));

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// A new login starts when there is no token, the token has expired or no profile is
		// cached. logOut first clears the old session. Otherwise the cached profile answers at
		// once, with no network call.
		if (accessToken == null || accessToken.isExpired() || Profile.getCurrentProfile() == null) {
			LoginManager.getInstance().logOut();
			// The permission list is empty, so only the SDK default read permissions are
			// requested.
			LoginManager.getInstance().logInWithReadPermissions(activity, new ArrayList<String>());
		} else {
			Profile profile = Profile.getCurrentProfile();
			Map<String, String> resultMap = new HashMap<String, String>();
			resultMap.put("result", "Success");
			resultMap.put("name", profile.getName());
			resultMap.put("id", profile.getId());
			resultMap.put("token", accessToken.getToken());

			JSONObject json = new JSONObject(resultMap);

			// Example: Lua gets {"result":"Success","name":...,"id":...,"token":...} under
			// callbackIndex.
			new LuaProxy(activity).callLua(callbackIndex, json.toString());
		}
	}
	/**
	 * Called by LoginFetchProfileCallback after a successful login. It asks for /me, and
	 * UserInfoCallback reports the answer.
	 */
	void fetchProfile(int callbackIndex) {

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				new UserInfoCallback(this, accessToken, callbackIndex));
		Bundle parameters = new Bundle();
		// Limits /me to the two fields that UserInfoCallback reads.
		parameters.putString("fields", "id,name");
		request.setParameters(parameters);
		request.executeAsync();
	}

	public void logout() {
		LoginManager.getInstance().logOut();
	}

	/**
	 * Must come before any other method that uses activity, callbackManager or shareDialog.
	 */
	public void init(Activity activity, String appId, String clientToken) {
		this.activity = activity;
		// 初始化SDK
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		initSdk(appId, clientToken);
	}

	/**
	 * Uses activity, so on its own it works only after init has set activity.
	 */
	public void initSdk(String appId, String clientToken) {
		FacebookSdk.setApplicationId(appId);
		FacebookSdk.setClientToken(clientToken);
		this.appId = appId;
		shareDialog = new ShareDialog(activity);
		callbackManager = CallbackManager.Factory.create();
		initialized = true;

		accessTokenTracker = new AccessTokenTracker(this);
		profileTracker = new ProfileTracker(this);
		accessTokenTracker.startTracking();
		profileTracker.startTracking();
	}

	@Override
	public void onResume() {
		if (initialized)
			AppEventsLogger.activateApp(activity, appId);
	}

	@Override
	public void onPause() {
		if (initialized)
			AppEventsLogger.deactivateApp(activity, appId);
	}

	@Override
	public void onDestroy() {
		if (initialized) {
			if (accessTokenTracker != null) {
				accessTokenTracker.stopTracking();
			}
			if (profileTracker != null) {
				profileTracker.stopTracking();
			}
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Before initSdk, callbackManager is null, so the result is reported as not handled.
		if (!initialized) {
			return false;
		}
		// Returns whether the SDK consumed this result.
		return callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called by PublishPostScoreCallback after the publish login succeeds. For example, score 120
	 * posts {"score":120} to /me/scores, and PostScoreCallback reports the outcome.
	 */
	void postScore(int score, int callbackIndex) {

		Map<String, Integer> resultMap = new HashMap<String, Integer>();
		resultMap.put("score", score);

		JSONObject json = new JSONObject(resultMap);

		GraphRequest request = GraphRequest.newPostRequest(
				AccessToken.getCurrentAccessToken(),
				"/me/scores",
				json,
				new PostScoreCallback(this, callbackIndex));

		request.executeAsync();
	}

	/**
	 * self true gives "/me/scores". false gives "/" + appId + "/scores", the scores across the
	 * app.
	 */
	void loadScores(int callbackIndex, boolean self) {
		String path = "/"
				+ (self ? "me" : appId)
				+ "/scores";
		GraphRequest request = GraphRequest.newGraphPathRequest(
				AccessToken.getCurrentAccessToken(),
				path,
				new ScoresCallback(this, callbackIndex));

		Bundle parameters = new Bundle();
		parameters.putString("fields", "score");
		request.setParameters(parameters);

		request.executeAsync();
	}

	/**
	 * Asks for user_friends and then, through LoadFriendScoresCallback, loads the app-wide scores.
	 */
	public void loadFriendScores(int callbackIndex) {
		LoginManager.getInstance().registerCallback(callbackManager, new LoadFriendScoresCallback(this, callbackIndex));
		LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[] { "user_friends" }));
	}

	/**
	 * Asks for the same permission and then, through LoadOwnScoresCallback, loads only the user's
	 * own scores.
	 */
	public void loadOwnScores(int callbackIndex) {
		LoginManager.getInstance().registerCallback(callbackManager, new LoadOwnScoresCallback(this, callbackIndex));
		LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[] { "user_friends" }));
	}

	/**
	 * score waits in PublishPostScoreCallback until the publish permission is granted.
	 */
	public void loginWithPublishPermissions(int score, int callbackIndex) {
		LoginManager.getInstance().registerCallback(callbackManager, new PublishPostScoreCallback(this, score, callbackIndex));
		LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(new String[] { "publish_actions" }));
	}

	public void shareLink(String title, String description, String imageUrl,
			int callbackIndex) {
		// Before init, activity is null and nothing happens. Lua gets no answer then, nor when the
		// dialog can't show link content.
		if (activity != null) {
			ShareCallback shareCallback = new ShareCallback(this, callbackIndex);
			// A new ShareCallback is registered on every call, bound to this call's callbackIndex.
			shareDialog.registerCallback(callbackManager, shareCallback);
			// this part of the code handles if you want to initiate the share
			// action for links
			if (ShareDialog.canShow(ShareLinkContent.class)) {

				ShareLinkContent.Builder content = new ShareLinkContent.Builder();
				content.setContentTitle(title);
				content.setContentDescription(description);
				content.setImageUrl(Uri.parse(imageUrl));

				ShareLinkContent linkContent = content.build();

				shareDialog.show(linkContent);
			}
		}
	}
}

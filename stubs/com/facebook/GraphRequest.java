/* Stand-in for the Facebook SDK's graph request (stubs/, not the real SDK), served by a small in-memory graph:
   "me" answers the token user's {"id","name"} (limited to the "fields" parameter when given); a post of
   {"score":N} to /me/scores stores that user's score and answers {"success":true}; reading /me/scores or
   /<app id>/scores answers {"data":[{"score":..,"user":{"id":..,"name":..}}]} for that user or for every user,
   highest first. A missing or expired token, or any other path, answers an error. executeAsync() answers on the main
   looper. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	/** The graph's stored scores, by user id. */
	private static final Map<String, Integer> scores = new LinkedHashMap<>();

	private final AccessToken token;
	private final String path;
	private final JSONObject body;
	private final Callback callback;
	private final GraphJSONObjectCallback meCallback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken token, String path, JSONObject body, Callback callback, GraphJSONObjectCallback meCallback) {
		this.token = token;
		this.path = path;
		this.body = body;
		this.callback = callback;
		this.meCallback = meCallback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, "me", null, null, callback);
	}

	public static GraphRequest newPostRequest(AccessToken token, String path, JSONObject body, Callback callback) {
		return new GraphRequest(token, path, body, callback, null);
	}

	public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
		return new GraphRequest(token, path, null, callback, null);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public AccessToken getAccessToken() {
		return token;
	}

	public void executeAsync() {
		// The request runs on the main thread too, where the SDK does its network call on a
		// background thread.
		new Handler(Looper.getMainLooper()).post(() -> {
			GraphResponse response = run();
			if (meCallback != null)
				meCallback.onCompleted(response.getJSONObject(), response);
			else if (callback != null)
				callback.onCompleted(response);
		});
	}

	private GraphResponse run() {
		if (token == null)
			return error("An active access token must be used to query information about the current user.");
		if (token.isExpired())
			return error("Error validating access token: Session has expired.");
		String userId = token.getUserId();
		String[] parts = path.replaceAll("^/+|/+$", "").split("/");
		try {
			if (parts.length == 1 && parts[0].equals("me") && body == null)
				return answer(fields(user(userId)));
			if (parts.length == 2 && parts[1].equals("scores")) {
				boolean me = parts[0].equals("me");
				if (body != null && me) {
					// Stored in this process's memory, not on a server as with the Graph API, so
					// scores vanish when the process ends.
					scores.put(userId, body.getInt("score"));
					return answer(new JSONObject().put("success", true));
				}
				if (body == null && (me || parts[0].equals(FacebookSdk.getApplicationId())))
					return answer(new JSONObject().put("data", scoreList(me ? userId : null)));
			}
		} catch (JSONException e) {
			return error("(#100) " + e.getMessage());
		}
		return error("Unknown path components: " + path);
	}

	/** The scores of one user (or of all users when userId is null), highest first. */
	private static JSONArray scoreList(String userId) throws JSONException {
		List<Map.Entry<String, Integer>> entries = new ArrayList<>(scores.entrySet());
		entries.sort((x, z) -> Integer.compare(z.getValue(), x.getValue()));
		JSONArray data = new JSONArray();
		for (Map.Entry<String, Integer> entry : entries)
			if (userId == null || userId.equals(entry.getKey()))
				data.put(new JSONObject().put("score", entry.getValue()).put("user", user(entry.getKey())));
		return data;
	}

	private static JSONObject user(String id) throws JSONException {
		Profile profile = Profile.byId(id);
		return new JSONObject().put("id", id).put("name", profile != null ? profile.getName() : "");
	}

	private JSONObject fields(JSONObject object) throws JSONException {
		// Filters the local object here, where the SDK sends the fields parameter to the server.
		String wanted = parameters.getString("fields");
		if (wanted == null)
			return object;
		JSONObject picked = new JSONObject();
		for (String field : wanted.split(","))
			if (object.has(field.trim()))
				picked.put(field.trim(), object.get(field.trim()));
		return picked;
	}

	private GraphResponse answer(JSONObject json) {
		return new GraphResponse(this, json, null);
	}

	private GraphResponse error(String message) {
		return new GraphResponse(this, null, new FacebookRequestError(message));
	}

	/* Stand-in for the Facebook SDK's graph request callback (stubs/, not the real SDK). */
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	/* Stand-in for the Facebook SDK's "me" request callback (stubs/, not the real SDK): the user object (null on error)
	   and the whole response. */
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject user, GraphResponse response);
	}
}

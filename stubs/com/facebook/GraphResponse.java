/* Stand-in for the Facebook SDK's graph response (stubs/, not the real SDK): getError() the error or null,
   getJSONObject() the JSON answer (null on error), getRequest() the request it answers. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final GraphRequest request;
	private final JSONObject json;
	private final FacebookRequestError error;

	GraphResponse(GraphRequest request, JSONObject json, FacebookRequestError error) {
		this.request = request;
		this.json = json;
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public JSONObject getJSONObject() {
		return json;
	}

	public GraphRequest getRequest() {
		return request;
	}

	@Override
	public String toString() {
		return "{Response: " + (error != null ? "error: " + error.getErrorMessage() : json) + "}";
	}
}

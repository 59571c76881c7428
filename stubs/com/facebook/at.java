/* Stand-in for the Facebook SDK's graph response (stubs/, not the real SDK): a() the error or null, b() the JSON
   answer (null on error), c() the request it answers. */
package com.facebook;

import org.json.JSONObject;

public class at {
	private final GraphRequest request;
	private final JSONObject json;
	private final GraphError error;

	at(GraphRequest request, JSONObject json, GraphError error) {
		this.request = request;
		this.json = json;
		this.error = error;
	}

	public GraphError a() {
		return error;
	}

	public JSONObject b() {
		return json;
	}

	public GraphRequest c() {
		return request;
	}

	@Override
	public String toString() {
		return "{Response: " + (error != null ? "error: " + error.d() : json) + "}";
	}
}

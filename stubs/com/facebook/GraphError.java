/* Stand-in for the Facebook SDK's graph request error (stubs/, not the real SDK): d() is its message. */
package com.facebook;

public class GraphError {
	private final String message;

	GraphError(String message) {
		this.message = message;
	}

	public String d() {
		return message;
	}
}

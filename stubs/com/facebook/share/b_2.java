/* Stand-in for the Facebook SDK's share result (stubs/, not the real SDK): a() is the id of the created post. */
package com.facebook.share;

public class b_2 {
	private final String postId;

	public b_2(String postId) {
		this.postId = postId;
	}

	public String a() {
		return postId;
	}
}

/* Stand-in for the Facebook SDK's sharer (stubs/, not the real SDK): it holds the share result, Sharer.Result. */
package com.facebook.share;

public interface Sharer {
	/* Stand-in for the Facebook SDK's share result (stubs/, not the real SDK): getPostId() is the id of the created
	   post. */
	public class Result {
		private final String postId;

		public Result(String postId) {
			this.postId = postId;
		}

		public String getPostId() {
			return postId;
		}
	}
}

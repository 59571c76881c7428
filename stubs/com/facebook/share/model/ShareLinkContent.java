/* Stand-in for the Facebook SDK's link share content (stubs/, not the real SDK): title, description and image,
   built with its Builder. */
package com.facebook.share.model;

import android.net.Uri;

/**
 * No content URL is kept, though the SDK's link content carries one through setContentUrl.
 */
public class ShareLinkContent {
	private final String title;
	private final String description;
	private final Uri image;

	ShareLinkContent(String title, String description, Uri image) {
		this.title = title;
		this.description = description;
		this.image = image;
	}

	/* Stand-in for the Facebook SDK's ShareLinkContent builder (stubs/, not the real SDK): setContentTitle(title),
	   setContentDescription(description), setImageUrl(image), build() builds. */
	public static class Builder {
		private String title;
		private String description;
		private Uri image;

		public Builder setContentTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setImageUrl(Uri image) {
			this.image = image;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(title, description, image);
		}
	}
}

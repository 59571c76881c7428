/* Stand-in for the Facebook SDK's link share content (stubs/, not the real SDK): title, description and image,
   built with the builder f. */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
	private final String title;
	private final String description;
	private final Uri image;

	ShareLinkContent(String title, String description, Uri image) {
		this.title = title;
		this.description = description;
		this.image = image;
	}
}

/* Stand-in for the Facebook SDK's ShareLinkContent builder (stubs/, not the real SDK): b(title), a(description),
   a(image), a() builds. */
package com.facebook.share.model;

import android.net.Uri;

public class f {
	private String title;
	private String description;
	private Uri image;

	public f b(String title) {
		this.title = title;
		return this;
	}

	public f a(String description) {
		this.description = description;
		return this;
	}

	public f a(Uri image) {
		this.image = image;
		return this;
	}

	public ShareLinkContent a() {
		return new ShareLinkContent(title, description, image);
	}
}

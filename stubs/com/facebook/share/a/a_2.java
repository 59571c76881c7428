/* Stand-in for the Facebook SDK's share dialog (stubs/, not the real SDK): it shows no UI; a(content) shares the link
   locally and answers the registered callback's success on the main looper with a new post id ("local_post_N").
   Only link content can be shown. */
package com.facebook.share.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.b_2;
import com.facebook.share.model.ShareLinkContent;

public class a_2 {
	private static int posts;

	private FacebookCallback<b_2> callback;

	public a_2(Activity activity) {
	}

	public void a(CallbackManager callbackManager, FacebookCallback<b_2> callback) {
		this.callback = callback;
	}

	public static boolean a(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public void a(ShareLinkContent content) {
		if (content == null)
			return;
		String postId = "local_post_" + (++posts);
		FacebookCallback<b_2> answer = callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer != null)
				answer.onSuccess(new b_2(postId));
		});
	}
}

/* Stand-in for the Facebook SDK's share dialog (stubs/, not the real SDK): it shows no UI; show(content) shares the
   link locally and answers the registered callback's success on the main looper with a new post id
   ("local_post_N"). Only link content can be shown. */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	private static int posts;

	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	/**
	 * Never cancels or fails and skips the CallbackManager, unlike the SDK, which opens a dialog.
	 */
	public void show(ShareLinkContent content) {
		if (content == null)
			return;
		String postId = "local_post_" + (++posts);
		FacebookCallback<Sharer.Result> answer = callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (answer != null)
				answer.onSuccess(new Sharer.Result(postId));
		});
	}
}

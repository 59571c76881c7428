/*
 * Lazily created singleton that starts sharing for Lua callers. share posts a ShareRunnable to the
 * activity's UI thread, so setActivity must be called first, and its callbackID is not passed on.
 * Facebook sharing goes straight to FacebookManager with the callback id.
 */
package app.share;

import android.app.Activity;

import app.facebook.FacebookManager;

public class ShareManager {
	private static ShareManager instance = null;
	Activity activity;

	public static ShareManager getInstance() {
		if (instance == null)
			instance = new ShareManager();
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void share(String title, String content, String imageURL, int callbackID) {
		activity.runOnUiThread(new ShareRunnable(this, title, content, imageURL));
	}

	public void shareOnFacebook(String title, String content, String imageURL, int callbackID) {
		FacebookManager.getInstance().shareLink(title, content, imageURL, callbackID);
	}

}

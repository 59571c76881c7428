/*
 * Builds and launches a system share chooser that carries the title and content as text. When
 * imageURL names an existing regular file and external storage is mounted, the file is copied to
 * share.jpg in a directory named after the package under the storage root. That copy is then
 * attached as an image stream.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;

import app.resources.FileUtils;
import app.resources.StorageUtil;

import java.io.File;

class ShareRunnable implements Runnable {

	final ShareManager owner;
	private final String title;
	private final String content;
	private final String imageURL;

	ShareRunnable(ShareManager owner, String title, String content, String imageURL) {
		this.owner = owner;
		this.title = title;
		this.content = content;
		this.imageURL = imageURL;
	}

	@Override
	public void run() {
		// With no activity set, the run does nothing and no chooser appears.
		if (owner.activity != null) {
			// Joins the title and content with a newline and carriage return; for example, "Hi"
			// and "Score 10" become "Hi\n\rScore 10".
			String shareBody = String.format("%s\n\r%s", title, content);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			if (imageURL != null) {
				File imageFile = new File(imageURL);
				if (imageFile != null && imageFile.exists() && imageFile.isFile() && StorageUtil.INSTANCE.isExternalStorageMounted()) {
					// The storage root string is concatenated directly with the package name, so
					// any separator between them must come from getStorageRoot.
					String localPath = StorageUtil.INSTANCE.getStorageRoot() + owner.activity.getPackageName();
					FileUtils.createDirectory(localPath);
					localPath += "/share.jpg";
					FileUtils.copyFile(imageFile.getPath(), localPath);
					// The type switches to image only when the copy step runs. The text extra is
					// added in both cases.
					sharingIntent.setType("image/jpg");
					sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
				}
			}
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			owner.activity.startActivity(Intent.createChooser(sharingIntent, "Share"));
		}
	}
}

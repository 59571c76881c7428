/*
 * Fetches one image URL off the UI thread and hands the decoded bitmap to its listener's
 * saveBitmap on the UI thread: doInBackground calls downloadBitmap, then onPostExecute calls
 * onBitmapReady. A failed download yields null, and that null still reaches saveBitmap.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image in the background and hands it to saveBitmap on the UI thread, with the
 * save path; the URL arrives through execute.
 */
class AdImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final NativeAdListener loader;
    String savePath;

    public AdImageLoadTask(NativeAdListener loader, String path) {
        this.loader = loader;
        this.savePath = path;
    }

    /**
     * Only the first argument is used; any error is logged and leaves the result null rather than
     * failing the task.
     */
    protected Bitmap downloadBitmap(String... urlStrings) {
        String urlString = urlStrings[0];
        Bitmap bitmap = null;
        Log.e("FBNativeAdActivity", "download image:"+ urlString);
        try (InputStream in = new URL(urlString).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }catch (Exception e) {
            Log.e("FBNativeAdActivity", "ad download iamge error: " + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs for a null bitmap too; saveBitmap returns early in that case.
     */
    protected void onBitmapReady(Bitmap bitmap) {
        Log.e("FBNativeAdActivity", "download image success");
        loader.saveBitmap(bitmap, savePath);
    }

    @Override
    protected Bitmap doInBackground(String... urlStrings) {
        return downloadBitmap(urlStrings);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onBitmapReady(bitmap);
    }
}

package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image in the background and hands it to saveBitmap on the UI thread. imageUrl
 * actually holds the save path; the URL arrives through execute.
 */
class AdImageLoadTask extends AsyncTask {
    final NativeAdListener loader;
    String imageUrl;

    public AdImageLoadTask(NativeAdListener loader, String path) {
        this.loader = loader;
        this.imageUrl = path;
    }

    /**
     * Only the first argument is used. Any failure is logged and yields null, which saveBitmap
     * ignores.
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

    protected void onBitmapReady(Bitmap bitmap) {
        Log.e("FBNativeAdActivity", "download image success");
        loader.saveBitmap(bitmap, imageUrl);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The cast succeeds because execute is given a String[], and that same array is passed
        // through.
        return downloadBitmap((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onBitmapReady((Bitmap) o);
    }
}

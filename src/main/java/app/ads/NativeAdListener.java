package app.ads;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One instance per loadAd call. path receives the placement id and is used as the file name, in
 * the app's files folder, for the saved image. position is stored but never read.
 */
public class NativeAdListener implements AdListener {
    private NativeAd ad;
    private String path;
    private NativeAdLoader loader;
    private int position;

    public NativeAdListener(NativeAdLoader loader, String path, int position) {
        this.loader = loader;
        this.path = path;
        this.position = position;
    }

    /**
     * Replaces any existing file named imagePath in the app's files folder. A null bitmap, such as
     * one from a failed download, or a file that cannot be opened leaves it untouched. PNG is
     * lossless, so the quality value 80 is ignored.
     */
    void saveBitmap(Bitmap bitmap, String imagePath) {
        if (bitmap == null) {
            return;
        }
        Log.e("FBNativeAdListener", "save fileeeeeeeeeeeeeeee");
        File imageFile = new File(loader.activity.getFilesDir(), imagePath);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            imageFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }
        FileOutputStream fout = null;

        try {
            fout = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fout);

        try {
            fout.flush();
            fout.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e("FBNativeAdListener", "save fileeeeeeeeeeeeeeee");
    }

    // Ad loaded: download its image and store it under this listener's path.
    @Override
    public void onAdLoaded(Ad loadedAd) {
        Log.e("FBNativeAdListener", "load ad success");
        this.ad = (NativeAd)loadedAd;
        // The download runs off the UI thread, and the file is written later in onPostExecute.
        new AdImageLoadTask(this, path).execute(ad.getAdCoverImage().getUrl());
    }

    @Override
    public void onError(Ad loadedAd, AdError error) {
        Log.e("FBNativeAdListener", "load ad error");
    }

    @Override
    public void onAdClicked(Ad loadedAd) {
    }
}

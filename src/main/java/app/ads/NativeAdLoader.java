/*
 * Creates and reuses one NativeAd per placement id, attaching a fresh NativeAdListener before
 * every load so the loaded ad's cover image is saved under that id.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.HashMap;

public class NativeAdLoader {
    protected Activity activity;
    private HashMap<String, NativeAd> adCache;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
        adCache = new HashMap<>();
        AdSettings.addTestDevices(Arrays.asList(AdKeys.placementIds));
    }

    protected NativeAd createAd(String id) {
        NativeAd ad = new NativeAd(activity, id);
        adCache.put(id, ad);
        return ad;
    }

    /**
     * A repeated id reloads the cached ad; priority only becomes the listener's position.
     */
    public void loadAd(String id, int priority) {
        NativeAd ad = adCache.get(id);
        if(ad == null) {
            ad = createAd(id);
        }
        ad.setAdListener(new NativeAdListener(this, id, priority));
        ad.loadAd();
    }
}

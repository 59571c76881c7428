package app.ads;

import android.app.Activity;

import com.facebook.ads.n;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps one ad object per placement id, so repeated loads of an id reuse it.
 */
public class NativeAdLoader {
    protected Activity activity;
    private HashMap adCache;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
        adCache = new HashMap();
        com.facebook.ads.d.a(Arrays.asList(AdKeys.placementIds));
    }

    protected n createAd(String id) {
        n ad = new n(activity, id);
        adCache.put(id, ad);
        return ad;
    }

    /**
     * Reuses the cached ad but builds a new listener on every call, with the id as its save path
     * and priority as its position.
     */
    public void loadAd(String id, int priority) {
        n ad = (n)adCache.get(id);
        if(ad == null) {
            ad = createAd(id);
        }
        ad.a(new NativeAdListener(this, id, priority));
        ad.a();
    }
}

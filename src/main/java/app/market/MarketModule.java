/*
 * Serves Lua-facing calls for store links, installed-package filtering, screen info and ads,
 * answering through AppController's LuaProxy with the caller's token. Interstitial providers are
 * fixed at construction, AdMob then Facebook, while video adapters are appended by addUnityAds and
 * addAdColony. UI work is posted to the activity's UI thread as task objects. The constructor
 * stores itself in a static field that openMarket and getInstance read, so the most recently built
 * module is used and openMarket needs one to exist. onPause and onResume reach every interstitial
 * and video adapter, onDestroy only the interstitials.
 */
package app.market;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.sdk.AppController;
import app.sdk.BaseModule;
import clc.ads.interstitial.AdMobAd;
import clc.ads.interstitial.AdProvider;
import clc.ads.interstitial.FacebookAd;
import clc.ads.video.AdColonyAdapter;
import clc.ads.video.UnityAdsAdapter;
import clc.ads.video.VideoAdBase;
import app.resources.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MarketModule extends BaseModule {
    private static MarketModule instance;
    Activity activity;
    ArrayList<AdProvider> interstitials;
    private ArrayList<VideoAdBase> videoAds;

    public MarketModule(Activity activity, boolean closeable) {
        this.activity = activity;
        MarketModule.instance = this;
        interstitials = new ArrayList<>();
        interstitials.add(new AdMobAd(activity));
        interstitials.add(new FacebookAd(activity));
        videoAds = new ArrayList<>();
    }

    /**
     * Matches the exact runtime class, so a subclass of cls is not found; returns null when
     * nothing matches.
     */
    private AdProvider findInterstitial(Class cls){
        Iterator<AdProvider> it = interstitials.iterator();
        while (it.hasNext()){
            AdProvider m = it.next();
            if(m.getClass() == cls)
                return m;
        }
        return null;
    }

    /**
     * Opens the store page for gameID when some app handles market: links, otherwise shows a short
     * toast; FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
     */
    public static void openMarket(String gameID) {
        final Uri marketUri = Uri.parse("market://details?id=" + gameID);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = MarketModule.instance.activity;
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }else {
            Toast.makeText(activity, StringRes.market_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static MarketModule getInstance() {
        return instance;
    }

    // User-installed apps, plus the Play Store even when it is a system app.
    private ArrayList<String> getInstalledPackages() {
        PackageManager packageManager = activity.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists apps removed with their data kept.
        List<ApplicationInfo> packs = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        ArrayList<String> packageNames = new ArrayList<String>();
        for(ApplicationInfo p: packs)
            if ((p.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || p.packageName.equals("com.android.vending"))
                packageNames.add(p.packageName);
        return packageNames;
    }

    /**
     * Like setBannerVisible, releaseAds and sendDisplayInfo, this only posts a task to the UI
     * thread and returns before that task runs.
     */
    public void showInterstitial(int token) {
        activity.runOnUiThread(new ShowInterstitialTask(this, token));
    }

    @Override
    public void onDestroy() {
        for(AdProvider m: interstitials)
            m.destroy();
    }

    public void setBannerVisible(Boolean visible) {
        activity.runOnUiThread(new BannerVisibleTask(this, visible));
    }
    public void releaseAds() {
        activity.runOnUiThread(new ReleaseAdsTask(this));
    }

    public void initInterstitial(String adUnitId) {
        // The constructor always adds an AdMobAd, so m is non-null while interstitials keeps it.
        AdProvider m = findInterstitial(AdMobAd.class);
        m.initAd(adUnitId);
    }

    // Sends back the '#'-separated packages of the list that are not installed.
    public void filterInstalledPackages(String installList, int token) {
        // For "a#b#c" with only b installed, a and c are appended as "a#c#", the trailing '#' is
        // removed to send "a#c", and an empty string is sent when all are installed.
        StringBuffer sb = new StringBuffer();
        List<String> list = Arrays.asList(installList.split("#"));
        ArrayList<String> packages = getInstalledPackages();
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i) != null && !packages.contains(list.get(i))){
                sb.append(list.get(i));
                sb.append("#");
            }
        }
        if(sb.length() > 0)
            sb.deleteCharAt(sb.length()-1);
        AppController.getLuaProxy().callLua(token, sb.toString());
    }

    /**
     * Video adapters are tried in the order they were added, in both playVideo and
     * isVideoReady.
     */
    public void addUnityAds(String appId, String zoneId) {
        VideoAdBase av = new UnityAdsAdapter();
        av.init(activity, appId, zoneId);
        videoAds.add(av);
    }
    @Override
    public void onResume() {
        for(AdProvider m: interstitials) {
            m.resume();
        }
        for (VideoAdBase o: videoAds) {
            o.resume();
        }
    }

    public void sendDisplayInfo(int token) {
        activity.runOnUiThread(new DisplayInfoTask(this, token));
    }

    public void addAdColony(String appId, String zoneId) {
        VideoAdBase av = new AdColonyAdapter();
        av.init(activity, appId, zoneId);
        videoAds.add(av);
    }

    @Override
    public void onPause() {
        for(AdProvider m: interstitials) {
            m.pause();
        }
        for (VideoAdBase o: videoAds) {
            o.pause();
        }
    }

    /**
     * Stops at the first adapter, in insertion order, whose show returns true and reports "1";
     * reports "0" when none shows or no adapter was added.
     */
    public void playVideo(int token) {
        for (VideoAdBase m: videoAds){
            if(m.show(token)) {
                AppController.getLuaProxy().callLua(token, "1");
                return;
            }
        }
        AppController.getLuaProxy().callLua(token, "0");
    }

    /**
     * Reports "1" as soon as any adapter is ready, else "0".
     */
    public void isVideoReady(int token) {
        for (VideoAdBase m: videoAds) {
            if(m.isReady()) {
                AppController.getLuaProxy().callLua(token, "1");
                return;
            }
        }
        AppController.getLuaProxy().callLua(token, "0");
    }
}

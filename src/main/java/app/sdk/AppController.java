/*
 * Process-wide hub built in a static initializer: init creates the LuaProxy, MarketModule and
 * NativeAdLoader for an activity and wires several singletons, and other classes reach them
 * through the static getters. It keeps an ordered list of ActivityListeners that the host activity
 * drives through the dispatch methods, each forwarding one lifecycle event to every listener in
 * registration order. init, openModule and setupModule append to that list, so calling them again
 * registers duplicates. The static getters return null until init has run.
 */
package app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import clc.analytics.AnalyticsManager;
import app.billing.BillingManager;
import app.bluetooth.BluetoothController;
import app.facebook.FacebookManager;
import clc.games.AchievementManager;
import clc.games.LeaderboardManager;
import app.market.MarketModule;
import app.ads.NativeAdLoader;
import clc.notification.NotificationManager;
import app.rating.RateDialogManager;
import app.resources.StorageUtil;
import app.share.ShareManager;
import app.version.AppVersion;
import clc.tolua.LuaProxy;
import clc.device.DeviceModule;

import java.util.ArrayList;

public class AppController {
    /**
     * Final and built eagerly, so getInstance never returns null.
     */
    private static final AppController instance;
    private LuaProxy luaProxy;
    private MarketModule marketModule;
    private RateDialogManager rateDialogManager;
    private NativeAdLoader adLoader;

    private Activity activity;
    private ArrayList<ActivityListener> listeners;

    static {
        instance = new AppController();
    }

    public AppController() {
        listeners = new ArrayList<>();
    }

    public static AppController getInstance() {
        return instance;
    }

    public static LuaProxy getLuaProxy() {
        return instance.luaProxy;
    }

    public static MarketModule getMarketModule() {
        return instance.marketModule;
    }

    public static NativeAdLoader getAdLoader() {
        return instance.adLoader;
    }

    /**
     * Id 1, 2 or 4 initialises the matching singleton with the stored activity, so init must come
     * first; 3 only registers billing; any other id does nothing.
     */
    public void openModule(int moduleId) {
        if(moduleId == 1) {
            LeaderboardManager.getInstance().init(activity);
            listeners.add(LeaderboardManager.getInstance());
        }else if(moduleId == 3) {
            listeners.add(BillingManager.getInstance());
        }else if(moduleId == 4) {
            AchievementManager.getInstance().init(activity);
            listeners.add(AchievementManager.getInstance());
        }
        if(moduleId == 2) {
            BluetoothController.getInstance().init(activity);
            listeners.add(BluetoothController.getInstance());
        }
    }

    public void init(Activity activity) {
        this.activity = activity;
        luaProxy = new LuaProxy(activity);
        marketModule = new MarketModule(activity, true);
        rateDialogManager = RateDialogManager.getInstance();
        adLoader = new NativeAdLoader(activity);

        ShareManager.getInstance().setActivity(activity);
        RateDialogManager.getInstance().attach(activity);
        AnalyticsManager.init(activity);
        DeviceModule.getInstance().init(activity);
        AppVersion.getInstance().init(activity);

        // The market module is registered first, so it sees lifecycle events and activity results
        // before Facebook and any module opened later.
        listeners.add(marketModule);
        listeners.add(FacebookManager.getInstance());
        StorageUtil.INSTANCE.init(activity);
    }

    /**
     * Throws NullPointerException before init sets luaProxy.
     */
    public void callLua(int callbackId, String value) {
        luaProxy.callLua(callbackId, value);
    }

    public void wrapNotification(Activity activity, int iconId) {
        NotificationManager.getInstance().wrap(activity, iconId);
    }

    /**
     * Uses the passed context rather than the stored activity, but the listener it adds joins the
     * same dispatch list.
     */
    public void setupModule(final Activity context, String trackerId) {
        AnalyticsManager.initLocalTracker(context, trackerId);
        listeners.add(AnalyticsManager.getInstance());
    }

    // The first listener that handles the result stops the dispatch.
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityListener l : listeners) {
            if(l.onActivityResult(requestCode, resultCode, data)) {
                Log.e("ActivityResult Handler", l.toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners must not be added while a dispatch loop runs, since the ArrayList iterator then
     * throws ConcurrentModificationException.
     */
    public void dispatchCreate() {
        for (ActivityListener l : listeners) {
            l.onCreate();
        }
    }
    public void dispatchStart() {
        for (ActivityListener l : listeners) {
            l.onStart();
        }
    }
    public void dispatchResume() {
        for (ActivityListener l : listeners) {
            l.onResume();
        }
    }
    public void dispatchPause() {
        for (ActivityListener l : listeners) {
            l.onPause();
        }
    }
    public void dispatchStop() {
        for (ActivityListener l : listeners) {
            l.onStop();
        }
    }
    public void dispatchDestroy() {
        for (ActivityListener l : listeners) {
            l.onDestroy();
        }
    }
}

/*
 * Single entry activity that configures the app controller, Facebook, billing and the ad providers
 * from its static settings, then opens the modules in a fixed order. Afterwards it relays every
 * lifecycle callback and activity result to the controller, which passes them on to the modules.
 * dispatchCreate runs only once all of that setup is done.
 */
package app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.billing.BillingManager;
import app.facebook.FacebookManager;
import app.market.MarketModule;
import app.resources.DrawableRes;

/**
 * The game's activity: builds the hub, opens the modules and forwards every lifecycle event and
 * activity result to them.
 */
public class GameActivity extends Activity {
    /**
     * Account ids, keys and product lists read in onCreate; productIds and productTypes are
     * parallel arrays, so coins_100 gets type 1, remove_ads type 2 and vip_month type 3.
     */
    public static String trackerId = "UA-00000000-1";
    public static String facebookAppId = "100000000000001";
    public static String facebookClientToken = "0123456789abcdef0123456789abcdef";
    public static String billingKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA";
    public static String[] productIds = {"coins_100", "remove_ads", "vip_month"};
    public static int[] productTypes = {1, 2, 3};
    public static String adMobUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static String unityGameId = "1000001";
    public static String unityZone = "rewardedVideoZone";
    public static String adColonyAppId = "app0000000000000000000";
    public static String adColonyZone = "vz0000000000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController controller = AppController.getInstance();
        controller.init(this);
        controller.setupModule(this, trackerId);
        controller.wrapNotification(this, DrawableRes.ic_launcher);
        FacebookManager.getInstance().init(this, facebookAppId, facebookClientToken);
        BillingManager.getInstance().initialize(this, billingKey);
        // Indexes productTypes by the positions in productIds, so productTypes must be at least as
        // long, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < productIds.length; i++) {
            BillingManager.getInstance().addProductType(productIds[i], productTypes[i]);
        }
        controller.openModule(1);
        controller.openModule(3);
        controller.openModule(4);
        // Bluetooth claims every activity result, so it is registered last.
        controller.openModule(2);
        MarketModule market = AppController.getMarketModule();
        market.initInterstitial(adMobUnitId);
        market.addUnityAds(unityGameId, unityZone);
        market.addAdColony(adColonyAppId, adColonyZone);
        // Comes after every module is opened and every provider added, so the create event is sent
        // only once setup is complete.
        controller.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppController.getInstance().dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().dispatchResume();
    }

    /**
     * Start and resume are relayed after super, while pause, stop and destroy are relayed before
     * it. Modules therefore start after the activity does and tear down before the activity's own
     * teardown.
     */
    @Override
    protected void onPause() {
        AppController.getInstance().dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AppController.getInstance().dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AppController.getInstance().dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are relayed only after the framework has handled them.
        super.onActivityResult(requestCode, resultCode, data);
        AppController.getInstance().dispatchActivityResult(requestCode, resultCode, data);
    }
}

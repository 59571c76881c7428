/*
 * Robolectric tests that drive purchases through NativeProxy.buyProduct and check the JSON
 * answered to the Lua token, along with any alert shown.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.sdk.GameTestBase;
import clc.fromlua.NativeProxy;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BillingTest extends GameTestBase {

    /**
     * Message text of the most recent alert dialog.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void unpaidPurchaseAnswersZero() {
        NativeProxy.buyProduct("coins_100", "p", 11);
        assertEquals("{\"result\":\"0\"}", lastLua(11));
    }

    @Test
    public void paidConsumableIsConsumedAndAnswered() throws Exception {
        // A granted consumable answers result 1 with purchaseData and a non-empty signature; a
        // second buy then answers 0, which shows the first purchase was consumed.
        BillingClient.grantPurchase("coins_100", "p");
        NativeProxy.buyProduct("coins_100", "p", 12);
        JSONObject answer = new JSONObject(lastLua(12));
        assertEquals("1", answer.getString("result"));
        assertEquals("coins_100", new JSONObject(answer.getString("purchaseData")).getString("productId"));
        assertFalse(answer.getString("dataSignature").isEmpty());
        NativeProxy.buyProduct("coins_100", "p", 13);
        assertEquals("{\"result\":\"0\"}", lastLua(13));
    }

    @Test
    public void ownedProductAnsweredAfterAlreadyOwned() {
        // remove_ads is not consumed by buying it, so the finally block consumes the grant itself;
        // this keeps it from carrying into later tests even when an assertion fails.
        BillingClient.grantPurchase("remove_ads", "p");
        try {
            NativeProxy.buyProduct("remove_ads", "p", 14);
            assertEquals("{\"result\":\"1\"}", lastLua(14));
            assertEquals("Already Owned.", alert());
            NativeProxy.buyProduct("remove_ads", "p", 15);
            assertEquals("{\"result\":\"1\"}", lastLua(15));
        } finally {
            BillingManager.getInstance().helper.consumeAsync(
                    new Purchase("remove_ads", "p", "", ""), (p, r) -> {});
            idle();
        }
    }

    @Test
    public void billingUnavailableAnswersZero() {
        // Feeds the setup callback a failing result directly, without waiting for a real setup, so
        // the next purchase finds billing unavailable.
        new SetupCallback(BillingManager.getInstance())
                .onSetupFinished(new BillingResult(3, "Billing unavailable"));
        NativeProxy.buyProduct("coins_100", "p", 15);
        assertEquals("{\"result\":\"0\"}", lastLua(15));
        assertEquals("Error: Billing service unavailable on device.", alert());
    }

    @Test
    public void inventoryNetworkFailureShowsNetworkMessage() {
        // Replaces the helper with one whose inventory query fails; the failure is posted to the
        // main looper, so it arrives asynchronously.
        BillingManager.getInstance().helper = new BillingClient(activity, "k") {
            @Override
            public void queryInventoryAsync(boolean details, List skus, InventoryListener l) {
                new Handler(Looper.getMainLooper())
                        .post(() -> l.onInventoryQueried(new BillingResult(6, "Error"), null));
            }
        };
        NativeProxy.buyProduct("coins_100", "p", 16);
        assertEquals("{\"result\":\"0\"}", lastLua(16));
        assertEquals("Error: Purchasing Error. Please check your network.", alert());
    }
}

/* Stand-in for the in-app billing helper (stubs/, not the real helper; no billing service behind it).
   Answers unpaid: setup succeeds, the store owns only purchases a test granted with grantPurchase,
   every purchase flow ends as cancelled by the user, consuming removes the owned purchase.
   Answers go through the main looper; like a real helper it runs one asynchronous operation at a time. */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
	/** What the store owns for the app, by sku. */
	private static final Map<String, Purchase> owned = new HashMap<>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private Object running;          // token of the asynchronous operation in flight, or null
	private Integer flowRequestCode; // request code of the purchase flow still waiting for its answer
	private boolean disposed;

	public BillingClient(Context context, String key) {
	}

	/** Test-only: the store now owns a paid purchase of sku. */
	static void grantPurchase(String sku, String payload) {
		try {
			String data = new JSONObject().put("productId", sku).put("developerPayload", payload)
					.put("purchaseToken", UUID.randomUUID().toString()).toString();
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
			owned.put(sku, new Purchase(sku, payload, data, Base64.encodeToString(digest, Base64.NO_WRAP)));
		} catch (JSONException | NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void startSetup(SetupListener listener) {
		checkNotDisposed();
		main.post(() -> listener.onSetupFinished(new BillingResult(0, "Setup successful.")));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, InventoryListener listener) {
		Object op = begin("queryInventory");
		main.post(() -> {
			Inventory inventory = new Inventory(owned);
			end(op);
			listener.onInventoryQueried(new BillingResult(0, "Inventory refresh successful."), inventory);
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener listener, String payload) {
		launchPurchaseFlow(act, sku, "inapp", requestCode, listener, payload);
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			PurchaseListener listener, String payload) {
		Object op = begin("launchPurchaseFlow");
		flowRequestCode = requestCode;
		main.post(() -> {
			if (running == op) flowRequestCode = null;
			end(op);
			listener.onPurchaseFinished(new BillingResult(1, "User canceled."), null);
		});
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		Object op = begin("consume");
		main.post(() -> {
			boolean wasOwned = owned.remove(purchase.getSku()) != null;
			end(op);
			listener.onConsumeFinished(purchase, wasOwned
					? new BillingResult(0, "Successful consume of sku " + purchase.getSku())
					: new BillingResult(8, "Item not owned: " + purchase.getSku()));
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return flowRequestCode != null && flowRequestCode == requestCode;
	}

	public void endAsyncOperation() {
		running = null;
		flowRequestCode = null;
	}

	public void dispose() {
		disposed = true;
	}

	private Object begin(String operation) {
		checkNotDisposed();
		if (running != null) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation is in progress.");
		}
		running = new Object();
		return running;
	}

	private void end(Object op) {
		if (running == op) running = null;
	}

	private void checkNotDisposed() {
		if (disposed) throw new IllegalStateException("Billing helper was disposed of.");
	}
}

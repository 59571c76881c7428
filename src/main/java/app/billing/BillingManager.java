/*
 * Drives an in-app purchase for a script caller. buyProduct records the product, payload and
 * callback id, then posts a task to the UI thread that queries the inventory through the helper,
 * and the listener chain either consumes an owned item or launches the purchase flow. Every
 * finished path ends in reportResult or provisionPurchase, which hide the spinner, send one JSON
 * string to AppController.callLua and clear the pending callback id. The callbacks share this
 * object's fields, so one purchase should end before the next buyProduct call, and onDestroy nulls
 * the helper, which each callback checks first.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import app.sdk.AppController;
import app.sdk.BaseModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillingManager extends BaseModule {
	/**
	 * Created lazily by getInstance; buyProduct reaches the activity through it.
	 */
	private static BillingManager instance;
	
    Activity activity;
    
    /**
     * Set only by SetupCallback when setup fails with response 3; BuyProductTask then reports
     * failure at once.
     */
    boolean billingUnavailable = false;

    // The helper object
    BillingClient helper;
    private ProgressDialog progressDialog;
    
    /**
     * Maps product id to an Integer type from 1 to 3, filled by addProductType; callbacks unbox it
     * to int.
     */
    HashMap productTypes = new HashMap();
    
    
    String currentProductId;
    String developerPayload;
    /**
     * Callback id given to buyProduct; -1 means no caller waits, and each report resets it to -1,
     * so a caller gets at most one result.
     */
    private int pendingCallbackId = -1;
    
	InventoryListener inventoryListener = 
			new InventoryCallback(this);

	// Callback for when a purchase is finished
	PurchaseListener purchaseListener =
			new PurchaseCallback(this);
	    
	// Called when consumption is complete
	ConsumeListener consumeListener = 
			new ConsumeCallback(this);
	
	
    /**
     * Type 1 is consumed asynchronously and finishes in ConsumeCallback; types 2 and 3 get an
     * "Already Owned." alert and are reported as success.
     */
    void consumePurchase(int productType, Purchase p) {
    	if(productType == 1){
    		helper.consumeAsync(p, consumeListener);
    	} else {
    		showAlert("Already Owned.");
    		reportResult(true);
    	}
    }
    
    // Verifies the developer payload of a purchase.
    boolean verifyPurchase(Purchase p) {
        // Logs the payload and returns true for every purchase, so the callers'
        // failed-verification branches do not run.
        Log.e("payload", p.getDeveloperPayload());
        return true;
    }
    /**
     * The boolean argument is not read; the JSON always carries result "1" plus the purchase data
     * and signature strings.
     */
    void provisionPurchase(boolean result, Purchase purchase){
    	Log.e("Transation", "onTransationEnd");
    	showProgress(false);
    	
    	if(pendingCallbackId >= 0){
    		Map result2 = new  HashMap(); 
			
			result2.put("result", "1");
			result2.put("purchaseData", purchase.getPurchaseData());
			result2.put("dataSignature", purchase.getDataSignature());
			JSONObject js = new JSONObject(result2);
			
			AppController.getInstance().callLua(pendingCallbackId, js.toString()); 		
    	}
    	
    	pendingCallbackId = -1;
    }
    
    void showError(String msg){
    	Log.e("Transation", "**** Transation Error: " + msg);    	
    	showAlert("Error: " + msg);
    }
    
    /**
     * Sends {"result":"1"} when result is true and {"result":"0"} otherwise, as strings, with no
     * purchase data.
     */
    void reportResult(boolean result){
    	Log.e("Transation", "onTransationEnd");
    	showProgress(false);
    	
    	if(pendingCallbackId >= 0){
    		Map result2 = new  HashMap(); 
			result2.put("result", result? "1" : "0");
			
			JSONObject js = new JSONObject(result2);
			
			AppController.getInstance().callLua(pendingCallbackId, js.toString()); 		
    	}
    	
    	pendingCallbackId = -1;
    }
    /*
     * Public interface
     */
    public static BillingManager getInstance(){
    	// Creates the single instance on the first call; later calls return that same object.
    	if(instance == null) instance = new BillingManager();
		return instance;
    }
    /**
     * Must run before buyProduct, since helper stays null until here; setup completes later in
     * SetupCallback.
     */
    public void initialize(Activity activity, String publicKey)
    {
        this.activity = activity;
        // Create the helper, passing it our context and the given key
        helper = new BillingClient(activity, publicKey);
        
        // Start setup; the listener is called once setup completes.
        helper.startSetup(new SetupCallback(this));
    
    }
	void showAlert(String msg) {
    	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(msg);
        alertBuilder.setNeutralButton("OK", null);
        Log.e("Transation", "Showing alert dialog: " + msg);
        alertBuilder.create().show();
    }
	
	/**
	 * Accepts only types 1 to 3, so for example type 4 is logged and dropped; a repeated id
	 * replaces its earlier type.
	 */
	public void addProductType(String id, int type){
		if(type < 1 ||
				type > 3){
			Log.e("init product", "type our of range");
			return;
		}
		productTypes.put(id, type);
	}
	/**
	 * The inventory and purchase callbacks read these three fields later, so a second call before
	 * the first result overwrites the pending purchase.
	 */
	public void buyProduct(String productId, String developerPayload, int callbackId){
		this.currentProductId = productId;
		this.developerPayload = developerPayload;
		this.pendingCallbackId = callbackId;
        instance.activity.runOnUiThread(new BuyProductTask(this, productId));
	}
	/**
	 * Each true call builds a new non-cancelable spinner; false hides and dismisses the current
	 * one and clears the field, doing nothing if none is shown.
	 */
	void showProgress(boolean isShow){
		if(isShow){
			//进度条
			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else {
		    //隐藏
			if(progressDialog !=null){
				progressDialog.hide();
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}
	@Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.e("Transation", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        
        // Returns false while no helper exists, before initialize or after onDestroy.
        if (helper == null) return false;

        // Pass on the activity result to the helper for handling
        if (!helper.handleActivityResult(requestCode, resultCode, data)
        ) {
            // not handled
            return false;
        }
        else {
            Log.e("Transation", "onActivityResult handled by IABUtil.");
            return true;
        }
    }
	/*
     * Release
     */
	@Override
    public void onDestroy() 
	{
        // Nulling the helper is what makes callbacks still in flight return early.
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }

}

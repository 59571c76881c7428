/* Stand-in for the in-app billing helper's purchase record (stubs/, not the real helper):
   the sku, developer payload, the purchase-data JSON and its signature string. */
package app.billing;

public class Purchase {
	private final String sku;
	private final String developerPayload;
	private final String purchaseData;
	private final String dataSignature;

	public Purchase(String sku, String developerPayload, String purchaseData, String dataSignature) {
		this.sku = sku;
		this.developerPayload = developerPayload;
		this.purchaseData = purchaseData;
		this.dataSignature = dataSignature;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public String getDataSignature() {
		return dataSignature;
	}
}

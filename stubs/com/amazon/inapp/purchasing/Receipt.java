// Stand-in for Amazon In-App Purchasing (its first SDK is served by no registry, and the Amazon store and sign-in cannot run here).
package com.amazon.inapp.purchasing;

public class Receipt {
	private final String sku;

	Receipt(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}

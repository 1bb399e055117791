// Stand-in for the SOOMLA store (this version of its API is served by no registry).
package com.soomla.store.domain.data;

public class GoogleMarketItem {
	private final String productId;

	public GoogleMarketItem(String productId, Boolean managed) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
}

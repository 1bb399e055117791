// Stand-in for the SOOMLA store (this version of its API is served by no registry).
package com.soomla.store.domain.data;

public class VirtualCurrency {
	private final String itemId;

	public VirtualCurrency(String name, String description, String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}

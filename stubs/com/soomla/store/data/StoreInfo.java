// Stand-in for the SOOMLA store (this version of its API is served by no registry).
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreInfo {
	private static final StoreInfo instance = new StoreInfo();

	private IStoreAssets storeAssets;

	public static StoreInfo getInstance() {
		return instance;
	}

	public void setStoreAssets(IStoreAssets storeAssets) {
		this.storeAssets = storeAssets;
	}

	public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
		for (VirtualCurrencyPack pack : storeAssets.getVirtualCurrencyPacks())
			if (pack.getProductId().equals(productId)) return pack;
		return null;
	}
}

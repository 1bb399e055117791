// Stand-in for the SOOMLA store (this version of its API is served by no registry).
// Gives the player what was bought: the balances of the currencies live here, in memory.
package com.soomla.store;

import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.util.HashMap;
import java.util.Map;

public class StoreEventHandlers {
	private static final StoreEventHandlers instance = new StoreEventHandlers();

	private final Map<String, Integer> balances = new HashMap<String, Integer>();

	public static StoreEventHandlers getInstance() {
		return instance;
	}

	public synchronized void onMarketPurchase(GoogleMarketItem item) {
		VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(item.getProductId());
		if (pack == null) return;
		String currencyId = pack.getCurrency().getItemId();
		balances.put(currencyId, getBalance(currencyId) + pack.getCurrencyAmount());
	}

	public synchronized int getBalance(String currencyItemId) {
		Integer balance = balances.get(currencyItemId);
		return balance == null ? 0 : balance;
	}
}

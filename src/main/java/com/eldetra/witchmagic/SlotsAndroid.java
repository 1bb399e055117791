/*
 * Starts the game's activity: installs the asset catalog, opens the Google store wrapper and
 * registers an Amazon observer. It then routes Amazon purchases and purchase-screen results into
 * that one Google store object, closing it on destroy.
 */
package com.eldetra.witchmagic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.AppEventsLogger;
import com.soomla.store.data.StoreInfo;

public class SlotsAndroid extends Activity {
	/**
	 * Set to the latest created activity, so each onCreate replaces it.
	 */
	public static SlotsAndroid activityInst;
	
	public AppEventsLogger fbLogger;
	public String amazonIAPUserId;
	public HanaGoogleStore googleStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInst = this;
		fbLogger = AppEventsLogger.newLogger(this);
		
		StoreInfo.getInstance().setStoreAssets(new HanaGameAssets());
		googleStore = new HanaGoogleStore(this, HanaGameAssets.publicKey);
		googleStore.openStore();
		
		PurchasingManager.registerObserver(new HanaAmazonIAPObserver(this));
	}
	
	public void onAmazonItemPurchased(String sku) {
		googleStore.provideProduct2User(sku);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results the store does not claim fall through to the default handling.
		if (!googleStore.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		googleStore.closeStore();
		super.onDestroy();
	}
}

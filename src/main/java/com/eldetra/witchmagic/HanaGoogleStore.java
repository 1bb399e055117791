/*
 * Runs Google Play in-app billing for consumable items through IabHelper. openStore must run
 * first: it creates the helper, finishes setup and queries inventory. buyConsumableItem starts a
 * purchase flow that is tagged with mPayload and completes through handleActivityResult. Purchases
 * from the purchase callback, the inventory query and the consume callback all pass through
 * provideProduct2UserNoDuplicate, whose order-id flag in the activity's preferences keeps them
 * from being granted twice. Consumption then clears owned items so they can be bought again, and a
 * single shared progress dialog covers the waits between these asynchronous steps.
 */
package com.eldetra.witchmagic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

public class HanaGoogleStore {
	/**
	 * Used for dialogs, UI-thread posts, the purchase flow and the preferences that hold granted
	 * order ids.
	 */
	private Activity mainActivity;
	/**
	 * Application context used to build the helper and show toasts.
	 */
	private Context mContext;
	
	/** Debugging */
    static final String TAG = "HanaGoogleStore";
	
	// The helper object
	private IabHelper mHelper;
	
	/**
	 * Shared by every wait screen; it is null whenever no wait screen is showing.
	 */
	private ProgressDialog iapProgressDialog = null;
	
	private String mBase64PublicKey;
	
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 12388;
	
	/**
	 * Only stores references; billing starts in openStore.
	 */
	public HanaGoogleStore(Activity mainActivityref, String key){
		mainActivity = mainActivityref;
		mContext = mainActivity.getApplicationContext();
		mBase64PublicKey = key;
	}
	
	// Developer payload sent with each purchase and checked on return
	static final String mPayload = "iwantbillions888";
	
	/**
	 * Purchase callback for buyConsumableItem. On success the product is granted at once, but
	 * consumption waits until the user taps OK in a non-cancelable dialog.
	 */
	IabHelper.OnIabPurchaseFinishedListener mConsumablePurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	    {
	        Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	        if (result.isFailure()) {
	            complain("Error purchasing: " + result);
	            // An item that is already owned blocks a new purchase, so an inventory query is
	            // started to grant and consume the leftover item.
	            if(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED){
	            	   Log.d(TAG, "Query inventory to get and consume already owned item. Then user can purchase again...");
	            	   mainActivity.runOnUiThread(new Runnable() {
	      					@Override
	      					public void run() {	            		   
	      						setIAPWaitScreen(true, "Please wait", "Processing previous uncompleted order.");
								mHelper.queryInventoryAsync(mGotInventoryListener);
	      					}
	      				});
	            } 
	            return;
	        }
	        // If the payload does not match, the purchase is neither granted nor consumed.
	        if (!verifyDeveloperPayload(purchase)) {
	            complain("Error purchasing. Authenticity verification failed.");
	            return;
	        }

	        Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");

	        // Granting before consuming is safe to repeat, because the consume callback grants
	        // again and the order-id flag turns that second call into a no-op.
	        provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
	        
	        // consumeAsync takes a list, so the single purchase is wrapped in one.
	        final List<Purchase> purchases = new ArrayList<Purchase>(); 
	        purchases.add(purchase);
	       
	        /*----------Dialog Button Click Listeners----------*/
	        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
	           @Override
	           public void onClick(DialogInterface dialog, int which){	        	   
	        	   dialog.dismiss();
	        	   Log.d(TAG, "Start consuming.");				
				   // The consume callback dismisses this wait screen.
				   setIAPWaitScreen(true, "Processing order", "Please wait...");
				   
				   // Exceptions from consumeAsync are only logged and are not rethrown.
				   try{	
						mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
				   }catch(IllegalStateException e){
					   e.printStackTrace();
					   Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());
				   }catch(Exception e){
					   e.printStackTrace();
					   Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());
				   }
	           }
	        };

	        mainActivity.runOnUiThread(new Runnable() {
				public void run()
				{
					/*----------Dialog Builders----------*/
					AlertDialog.Builder d = new AlertDialog.Builder(mainActivity);
					d.setTitle("Purchase succeeded");
					d.setMessage("Thank you!");
					d.setCancelable(false);
					d.setPositiveButton("OK", positiveListener);
					d.create().show();
				}
	        });	       
	    }
	};
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    // Runs after setup in openStore and after an already-owned failure; it grants any
	    // unrewarded owned items and consumes them in one batch.
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        Log.d(TAG, "Query inventory finished.");
	        if (result.isFailure()) {	        	
	        	// Dismisses the wait screen that the already-owned path may have opened.
	        	setIAPWaitScreen(false, null, null);	        	
	            complain("Failed to query inventory: " + result);	            
	            return;
	        }
	        
	        Log.d(TAG, "Query inventory was successful.");

	        /*
	         * Check for items we own. Notice that for each purchase, we check
	         * the developer payload to see if it's correct! See
	         * verifyDeveloperPayload().
			* And then provide and consume
	         */
	        boolean purchaseSuccess = false;
			// Verified purchases waiting to be consumed in one call.
			final List<Purchase> ownedpurchases = new ArrayList<Purchase>(); 	        
	        Iterator<String> iterator = inventory.getAllOwnedSkus().iterator();	        	        
	        while(iterator.hasNext()){
	        	String sku = iterator.next();
	            Log.d(TAG, sku + " is owned, will reward user if it hasn't been rewarded, then consume it");
				Purchase purchase = inventory.getPurchase(sku);
				// A purchase with no details or a wrong payload is neither granted nor consumed.
				if(purchase != null && verifyDeveloperPayload(purchase)){
					ownedpurchases.add(purchase);
					// If this order id was granted before, the call returns false, but the
					// purchase is still consumed so it leaves the inventory.
					boolean purchasereward = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
					if(purchaseSuccess == false && purchasereward == true)
						purchaseSuccess = true;
				}else{
					Log.d(TAG, sku + " is owned, but failed to get purchase details or verify developer load");
				}
			} 
	        
	        // Shows the alert only when at least one owned item was newly granted.
	        if(purchaseSuccess)
				showAlertDialog("Purchase succeeded", "Thank you!");
	        
	        // The consume callback dismisses the wait screen; with nothing to consume it is
	        // dismissed here instead.
	        if(ownedpurchases.size() > 0){
	        	mainActivity.runOnUiThread(new Runnable() {
      				public void run(){						
						mHelper.consumeAsync(ownedpurchases, mConsumeMultiFinishedListener);
      				}
      			});
	        }
			else
				setIAPWaitScreen(false, null, null);
	    }
	};
	
	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
	    // Returns true only for a non-null payload exactly equal to mPayload; a null payload
	    // returns false.
	    String payload = p.getDeveloperPayload();
	   
	    if(payload != null)
	    	if(payload.compareTo(mPayload) == 0){	    		
	    		return true;	    			
	    	}
	        
	    return false;
	}
	
	IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = 
		new IabHelper.OnConsumeMultiFinishedListener() 
	{
	    // The results list is index-aligned with purchases. The wait screen is dismissed first,
	    // whatever the outcome.
	    public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
	        setIAPWaitScreen(false, null, null);

	    	// aresultsuccess records any successful consumption, and purchaseSuccess records any
	    	// new grant.
	    	boolean aresultsuccess = false;
			boolean purchaseSuccess = false;
	    	for(int i=0; i<purchases.size(); i++){
	    		final Purchase purchase = purchases.get(i);
		    	final IabResult result = results.get(i);
		        Log.d(TAG, "Consumption callback. Purchase: " + purchase + ", result: " + result);
		        
		        if (result.isSuccess()) {
		        	aresultsuccess = true;
		            Log.d(TAG, "Consumption successful. Try provisioning again in case we failed before");
		            // Returns false when an earlier step already granted this order, and grants
		            // now otherwise.
		            boolean purchasereward = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
					if(purchaseSuccess == false && purchasereward == true)
						purchaseSuccess = true;
		        }
		        else {
		            complain("Error while consuming: " + result);
		        }
	    	}
	    	
	    	// Example: a purchase granted in the purchase listener and then consumed gives
	    	// purchaseSuccess false, so the toast appears. If every consumption failed, only
	    	// errors are logged.
	    	if(aresultsuccess){
				if(purchaseSuccess)
					showAlertDialog("Purchase succeeded", "Thank you!");
                else
	            	Toast.makeText(mContext, "Order processed.", Toast.LENGTH_SHORT).show();
	    	}
	    }
	};
	
	/**
	 * Creates a new helper on each call. buyConsumableItem, handleActivityResult and the listeners
	 * all use mHelper, so this must come first.
	 */
	public void openStore() {
		mHelper = new IabHelper(mContext, mBase64PublicKey);
		
		mHelper.enableDebugLogging(false);
		
		// Setup is asynchronous. On failure the problem is only logged and no inventory query
		// runs.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		    public void onIabSetupFinished(IabResult result) {
		        Log.d(TAG, "Setup finished.");
		        if (!result.isSuccess()) {
		            complain("Problem setting up in-app billing: " + result);
		            return;
		        }

		        // IAB is fully set up. Now, let's get an inventory of stuff we own.
		        Log.d(TAG, "Setup successful. Querying inventory.");
		        
		        try{
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}catch(IllegalStateException e){
					e.printStackTrace();
					Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
				}catch(Exception e){
					e.printStackTrace();
					Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
				}
		    }
		});
	}
	
	public void buyConsumableItem(final String purchaseItem) {
		Log.d(TAG, "Launching purchase flow for consumable item " + purchaseItem);
		// The result comes back through handleActivityResult and then reaches
		// mConsumablePurchaseFinishedListener.
		mHelper.launchPurchaseFlow(mainActivity, purchaseItem, RC_REQUEST,
				mConsumablePurchaseFinishedListener, mPayload);							
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
	   // The purchase flow finishes only when the activity's result reaches the helper through
	   // this method.
	   return mHelper.handleActivityResult(requestCode, resultCode, data); 
	}

	/**
	 * Order ids are flagged in preferences. The flag is saved before the grant, so a later call
	 * with the same id returns false and grants nothing. Example: the purchase callback returns
	 * true for a new order, and the consume callback then returns false for the same order.
	 */
	public boolean provideProduct2UserNoDuplicate(String purchaseItem, String purchaseOrderId){
		if(!GetBoolPreferences(purchaseOrderId)){
			SavePreferences(purchaseOrderId, true);
			provideProduct2User(purchaseItem);		
			Log.d(TAG, purchaseItem + " orderid: " + purchaseOrderId + " is just provided");
			return true;
		}
		
		Log.d(TAG, purchaseItem + " orderid: " + purchaseOrderId + " has been provided before. Skipped");

		return false;
	}
	
	public void provideProduct2User(String purchaseItem){
		try {
			// The SKU is reported to SOOMLA's event handlers as a market purchase.
			GoogleMarketItem gmi = new GoogleMarketItem(purchaseItem, null);
			StoreEventHandlers.getInstance().onMarketPurchase(gmi);
			
            // get price of this item to track to Facebook Analytics
        	String productId = gmi.getProductId();        	

        	// Falls back to 1.0 when no pack matches the product id or the lookup throws.
        	double price = 1.0;
			try{
				VirtualCurrencyPack vcp = StoreInfo.getInstance().getPackByGoogleProductId(productId);
				if(vcp != null)								
					price = vcp.getPrice();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			Bundle params = new Bundle();
        	params.putString("fb_content_id", productId);  
        	// The purchase is logged in USD through the activity's fbLogger. Any exception in this
        	// method is printed and not rethrown.
        	SlotsAndroid.activityInst.fbLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"), params);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * After this, openStore must run again before any purchase or result handling.
	 */
	public void closeStore() {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
	}
	
	/**
	 * Errors are only logged; the user sees no message.
	 */
	void complain(String message) {
		Log.e(TAG, "**** HanaGoogleStore Error: " + message);
	}
	
	/**
	 * Posted to the UI thread so billing callbacks can call it.
	 */
	public void showAlertDialog(final String title, final String message)
	{
		mainActivity.runOnUiThread(new Runnable() {
  			public void run() {														
  				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() 
  				{
  		           public void onClick(DialogInterface dialog, int which)
  		           {
  		        	 dialog.dismiss();  		        	 				
  		           }
  		        };
  		        AlertDialog.Builder d = new AlertDialog.Builder(mainActivity);
  		        d.setTitle(title);
  		        d.setMessage(message);
  		        d.setCancelable(false);
  		        d.setPositiveButton("OK", positiveListener);
  		        d.create().show();
			}
		});
	}
	
	/**
	 * Showing again while a dialog exists reuses it, so the new title and message are ignored.
	 * Hiding nulls the field so the next show builds a fresh dialog. Example: "Please wait"
	 * followed by "Processing order" still displays "Please wait".
	 */
	public void setIAPWaitScreen(final boolean isshow, final String displayTitle, final String displayMessage){		
		if(isshow){	
			if(iapProgressDialog == null){
				iapProgressDialog = new ProgressDialog(mainActivity);
				iapProgressDialog.setTitle(displayTitle);
				iapProgressDialog.setMessage(displayMessage);
				iapProgressDialog.setCancelable(false);
				iapProgressDialog.setIndeterminate(true);
			}
			
			iapProgressDialog.show();
		}else{									
			if (iapProgressDialog != null) {
				iapProgressDialog.dismiss();
				iapProgressDialog = null;
			}
		}
	}
	
	/** Save bool preferences */ 
	public void SavePreferences(String key, boolean value) {
		// These preferences are private to this activity, and commit writes them synchronously.
		SharedPreferences settings = mainActivity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/** Restore bool preferences */
	public boolean GetBoolPreferences(String key) {
		SharedPreferences settings = mainActivity.getPreferences(Activity.MODE_PRIVATE);
		// An unseen key returns false, so an unknown order id counts as not yet provided.
		return settings.getBoolean(key, false);
	}
}

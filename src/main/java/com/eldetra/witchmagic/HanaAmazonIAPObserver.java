/*
 * Bridges the Amazon in-app purchasing SDK to the game activity through SDK callbacks. When the
 * SDK reports it is available, a user id request is started, and its asynchronous response stores
 * the id on the activity, so amazonIAPUserId is unset until that round trip completes. Purchase
 * responses forward the SKU to the activity only on success. Item data responses are ignored.
 */
package com.eldetra.witchmagic;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;

public class HanaAmazonIAPObserver extends BasePurchasingObserver {
	
	private static final String TAG = "Amazon-IAP";
	/**
	 * Activity that receives the user id and purchased SKUs; it is also passed to the superclass
	 * constructor.
	 */
	private final SlotsAndroid baseActivity;

	public HanaAmazonIAPObserver(SlotsAndroid baseActivity) {
		super(baseActivity);
		this.baseActivity = baseActivity;
	}
	
	@Override
	public void onSdkAvailable(final boolean isSandboxMode) {
		Log.v(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		
		// The answer arrives later in onGetUserIdResponse, not as a return value.
		PurchasingManager.initiateGetUserIdRequest();
	}
	
	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) {
		Log.v(TAG, "onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		
		// GetUserIdRequestStatus returns the status of the
		// initiateGetUserIdRequest.
		Log.v(TAG, "UserId:" + getUserIdResponse.getUserId());
		Log.v(TAG, "RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG, "IdRequestStatus:"
		+ getUserIdResponse.getUserIdRequestStatus());
		
		// Store the user id so the activity can identify the user.
		baseActivity.amazonIAPUserId = getUserIdResponse.getUserId();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());
		// Any status other than SUCCESSFUL is only logged, so nothing is granted.
		if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) {
			String sku = purchaseResponse.getReceipt().getSku();
			Log.v(TAG, "Successfuly purchased " + sku);
			// The activity decides what the SKU grants.
			baseActivity.onAmazonItemPurchased(sku);
		}
	}
}

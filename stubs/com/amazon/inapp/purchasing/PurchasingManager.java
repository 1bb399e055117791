// Stand-in for Amazon In-App Purchasing (its first SDK is served by no registry, and the Amazon store and sign-in cannot run here).
// It answers unpaid: a purchase request fails unless a test's own call has set it to approve.
package com.amazon.inapp.purchasing;

import java.util.UUID;

public final class PurchasingManager {
	private static final String localUserId = UUID.randomUUID().toString();
	private static BasePurchasingObserver observer;
	private static boolean approvePurchases;

	private PurchasingManager() {
	}

	public static void registerObserver(BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		observer.onSdkAvailable(true);
	}

	public static void initiateGetUserIdRequest() {
		observer.onGetUserIdResponse(new GetUserIdResponse(UUID.randomUUID().toString(),
				GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, localUserId));
	}

	public static void initiatePurchaseRequest(String sku) {
		if (approvePurchases)
			observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL, new Receipt(sku)));
		else
			observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.FAILED, null));
	}

	/** For a test's own call only: lets purchase requests succeed, as if paid. */
	public static void setApprovePurchases(boolean approve) {
		approvePurchases = approve;
	}
}

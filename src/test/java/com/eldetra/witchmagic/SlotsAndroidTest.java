/*
 * Runs SlotsAndroid under Robolectric against the billing stubs. It checks store setup and
 * teardown logging, single crediting and consuming of Google purchases, refusal of a foreign
 * payload, and Amazon gems only on approval. The stubs keep owned purchases, balances and the
 * approval flag in static state, so balances are compared with a baseline read first.
 */
package com.eldetra.witchmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.facebook.LoggingBehavior;
import com.facebook.Settings;
import com.soomla.store.StoreEventHandlers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {

	@Before
	public void setUp() {
		// Debug logging of Facebook app events puts the event JSON in the log, where logged()
		// looks for the price and content id.
		Settings.setIsDebugEnabled(true);
		Settings.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
	}

	@Test
	public void startSetsUpTheStoresAndDestroyClosesThem() {
		ShadowLog.stream = System.out;
		// setup() runs create, start and resume, so onCreate has already opened the store and
		// registered the Amazon observer.
		ActivityController<SlotsAndroid> controller = Robolectric.buildActivity(SlotsAndroid.class).setup();
		SlotsAndroid activity = controller.get();

		assertEquals("com.eldetra.witchmagic", activity.getPackageName());
		assertEquals(PackageManager.PERMISSION_GRANTED, activity.getPackageManager().checkPermission("com.android.vending.BILLING", activity.getPackageName()));
		assertEquals(activity, SlotsAndroid.activityInst);
		assertTrue(logged("Setup successful. Querying inventory."));
		assertTrue(logged("Query inventory was successful."));
		// The Amazon stub's user id is a random UUID, so only its presence and its log line can be
		// checked.
		assertNotNull(activity.amazonIAPUserId);
		assertTrue(logged("UserId:" + activity.amazonIAPUserId));

		controller.destroy();
		assertTrue(logged("Destroying helper."));
	}

	@Test
	public void googlePurchaseIsGivenOnceTrackedAndConsumed() {
		SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
		int coins = coins();

		// A canceled screen makes the stub report USER_CANCELED with a null purchase, so there are
		// no coins and no dialog.
		buy(activity, HanaGameAssets.COINS_PACK_1_PRODUCT_ID, Activity.RESULT_CANCELED);
		assertEquals(coins, coins());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		buy(activity, HanaGameAssets.COINS_PACK_1_PRODUCT_ID, Activity.RESULT_OK);
		assertEquals(coins + 2200, coins());
		assertTrue(logged("\"_valueToSum\":1.99"));
		assertTrue(logged("\"fb_content_id\":\"com.eldetra.witchmagic.coins0\""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase succeeded", shadowOf(dialog).getTitle().toString());

		// Confirming the dialog posts work to the main looper; idling it lets that work finish,
		// and the balance staying at plus 2200 shows that finishing the order adds nothing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
		assertEquals(coins + 2200, coins());
	}

	@Test
	public void unconsumedPurchaseIsConsumedWithoutBeingGivenTwice() {
		SlotsAndroid first = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
		int coins = coins();
		// This purchase is left unconsumed, and the stub's owned map outlives the activity.
		buy(first, HanaGameAssets.COINS_PACK_2_PRODUCT_ID, Activity.RESULT_OK);
		assertEquals(coins + 7200, coins());

		// Setup of a second activity finds the leftover purchase in the inventory and finishes the
		// order without crediting again.
		SlotsAndroid next = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
		assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
		assertEquals(coins + 7200, coins());

		buy(next, HanaGameAssets.COINS_PACK_2_PRODUCT_ID, Activity.RESULT_OK);
		ShadowToast.reset();
		// Pack 2 is still owned from the buy above, so no screen opens and the order is processed;
		// 14400 is two credits of 7200, not three.
		next.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_2_PRODUCT_ID);
		assertNull(shadowOf(next).getNextStartedActivityForResult());
		assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
		assertEquals(coins + 14400, coins());

		next.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_2_PRODUCT_ID);
		assertNotNull(shadowOf(next).getNextStartedActivityForResult());
	}

	@Test
	public void purchaseWithAnotherPayloadIsNotGiven() {
		SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
		int coins = coins();
		// The listener is called directly with a purchase whose payload differs from the one the
		// store sends; it must be refused.
		activity.googleStore.mConsumablePurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "Success"),
				new Purchase(HanaGameAssets.COINS_PACK_1_PRODUCT_ID, "order-1", "another payload"));
		assertEquals(coins, coins());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void amazonPurchaseIsGivenOnlyWhenApproved() {
		Robolectric.buildActivity(SlotsAndroid.class).setup();
		int gems = StoreEventHandlers.getInstance().getBalance(HanaGameAssets.GEMS_CURRENCY_ITEM_ID);

		// With approval off by default the stub fails the request, so neither gems nor an app
		// event appear.
		PurchasingManager.initiatePurchaseRequest(HanaGameAssets.GEMS_PACK_1_PRODUCT_ID);
		assertEquals(gems, StoreEventHandlers.getInstance().getBalance(HanaGameAssets.GEMS_CURRENCY_ITEM_ID));
		assertFalse(logged("Created app event"));

		PurchasingManager.setApprovePurchases(true);
		try {
			PurchasingManager.initiatePurchaseRequest(HanaGameAssets.GEMS_PACK_1_PRODUCT_ID);
		} finally {
			// Reset in finally because the flag is static and would leak into later tests.
			PurchasingManager.setApprovePurchases(false);
		}
		assertEquals(gems + 10, StoreEventHandlers.getInstance().getBalance(HanaGameAssets.GEMS_CURRENCY_ITEM_ID));
		assertTrue(logged("\"_valueToSum\":0.99"));
	}

	/**
	 * Starts the flow and returns the given result to the intent it started, reaching the store's
	 * handleActivityResult.
	 */
	private static void buy(SlotsAndroid activity, String productId, int resultCode) {
		activity.googleStore.buyConsumableItem(productId);
		Intent purchaseScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(purchaseScreen, resultCode, new Intent());
	}

	private static int coins() {
		return StoreEventHandlers.getInstance().getBalance(HanaGameAssets.COINS_CURRENCY_ITEM_ID);
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.contains(text)) return true;
		return false;
	}
}

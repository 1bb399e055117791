package com.eldetra.witchmagic;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

public class HanaGameAssets implements IStoreAssets {
	public static final String prefix = "com.eldetra.witchmagic";	
	
	public static final String COINS_PACK_1_PRODUCT_ID = prefix + ".coins0";
	public static final String COINS_PACK_2_PRODUCT_ID = prefix + ".coins2";
	public static final String COINS_PACK_3_PRODUCT_ID = prefix + ".coins3";
	public static final String COINS_PACK_4_PRODUCT_ID = prefix + ".coins4";
	public static final String COINS_PACK_5_PRODUCT_ID = prefix + ".coins5";
	public static final String COINS_PACK_6_PRODUCT_ID = prefix + ".coins6";
	
	public static final String GEMS_PACK_1_PRODUCT_ID = prefix + ".gems1";
	public static final String GEMS_PACK_2_PRODUCT_ID = prefix + ".gems2";
	public static final String GEMS_PACK_3_PRODUCT_ID = prefix + ".gems3";
	public static final String GEMS_PACK_4_PRODUCT_ID = prefix + ".gems4";
	public static final String GEMS_PACK_5_PRODUCT_ID = prefix + ".gems5";
	public static final String GEMS_PACK_6_PRODUCT_ID = prefix + ".gems6";
		
	public static final String GEMS_PACK_PROMONEWBIE_PRODUCT_ID = prefix + ".newbiepack";
	public static final String GEMS_PACK_PROMO1_PRODUCT_ID = prefix + ".promotion1";
	public static final String GEMS_PACK_PROMO2_PRODUCT_ID = prefix + ".promotion2";
	
	// Developer's public key for in-app billing.
	public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmGKPBIVLIZDMXC8lYGg/sCyj0cDNcIH72M500phhAp30R4+b/bYEvwov7nrQpkVn30gkyFS+v5jydQGiKkf3iguRmd7dZnkuBSxl0o+zUZzecFfb1Fx4zJXlA55F6VrANImN6SCXr8Wr2vRdm/oxUBElkGyVWoZbVUZAXT2utFhDCSZAKU0ayGumPXRT1cSVoP7mplUYIi4YjsMEo/zmL4WGXuiIx/pDpYfgEYZgsaJaHP3VJAyGGobROr9x5NLk0GNMbRrMnOetAuc67LJNF/pYXlLipKPOSWWoQ1nJx1gdORIT6f65XS4zs6dOo6QEDjnNMH12rEOLmJ1MQ4hBYQIDAQAB\ufeff";
	
	/** Static Final Members **/
	public static final String GEMS_CURRENCY_ITEM_ID = "currency_gems";
	public static final String COINS_CURRENCY_ITEM_ID = "currency_coins";
	public static final VirtualCategory GENERAL_CATEGORY = new VirtualCategory(
        "General", 0
    );
	
	/** Virtual Currencies **/	
	public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency(
			"Coins",            												 // name
	        "",                 										             // description
	        COINS_CURRENCY_ITEM_ID                  									 // item id
	);
	
	public static final VirtualCurrency GEMS_CURRENCY = new VirtualCurrency(
			"Gems",            												 // name
	        "",                 										             // description
	        GEMS_CURRENCY_ITEM_ID                  									 // item id
	);	
	
	/** Virtual Currency Packs **/
	public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
			"2200 Coins",                                   // name
	        "2200 Coins to speed up game play.",         // description
	        "coins_1",                             			 // item id
	        COINS_PACK_1_PRODUCT_ID,                                                              // product id
	        1.99,                                     		// price
	        2200,                                            // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
			"7200 Coins",                                    // name
	        "7200 Coins to speed up game play.",          // description
	        "coins_2",                             			 	 // item id
	        COINS_PACK_2_PRODUCT_ID,                                                              // product id
	        4.99,                                     		// price
	        7200,                                             // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
			"18200 Coins",                                     // name
	        "18200 Coins to speed up game play.",          // description
	        "coins_3",                             			  // item id
	        COINS_PACK_3_PRODUCT_ID,                                                                // product id
	        9.99,                                      		// price
	        18200,                                               // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
			"45000 Coins",                                   // name
	        "45000 Coins to speed up game play.",          // description
	        "coins_4",                             			   // item id
	        COINS_PACK_4_PRODUCT_ID,                                                                // product id
	        19.99,                                     		// price
	        45000,                                              // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
			"180000 Coins",                                  // name
	        "180000 Coins to speed up game play.",          // description
	        "coins_5",                             			   // item id
	        COINS_PACK_5_PRODUCT_ID,                                                                // product id
	        49.99,                                      		// price
	        180000,                                             // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
			"500000 Coins",                                  // name
	        "500000 Coins to speed up game play.",          // description
	        "coins_6",                             			   // item id
	        COINS_PACK_6_PRODUCT_ID,                                                                // product id
	        99.99,                                      		// price
	        500000,                                             // number of currencies
	        COINS_CURRENCY                           // the currency associated with this pack            
			);	
	
	public static final VirtualCurrencyPack GEMS_PACK_1 = new VirtualCurrencyPack(
			"10 Gems",                                      // name
	        "10 Gems to speed up game play.",         // description
	        "gems_1",                             			    // item id
	        GEMS_PACK_1_PRODUCT_ID,                                                 // product id
	        0.99,                                     		// price
	        10,                                              // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_2 = new VirtualCurrencyPack(
			"33 Gems",                                       // name
	        "33 Gems to speed up game play.",         // description
	        "gems_2",                             			     // item id
	        GEMS_PACK_2_PRODUCT_ID,                                                 // product id
	        2.99,                                     		// price
	        33,                                              // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_3 = new VirtualCurrencyPack(
			"84 Gems",                                       // name
	        "84 Gems to speed up game play.",         // description
	        "gems_3",                             			     // item id
	        GEMS_PACK_3_PRODUCT_ID,                                                 // product id
	        6.99,                                     		 // price
	        84,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_4 = new VirtualCurrencyPack(
			"169 Gems",                                       // name
	        "169 Gems to speed up game play.",         // description
	        "gems_4",                             			     // item id
	        GEMS_PACK_4_PRODUCT_ID,                                                 // product id
	        12.99,                                     		 // price
	        169,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_5 = new VirtualCurrencyPack(
			"350 Gems",                                       // name
	        "350 Gems to speed up game play.",         // description
	        "gems_5",                             			     // item id
	        GEMS_PACK_5_PRODUCT_ID,                                                 // product id
	        24.99,                                     		 // price
	        350,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_6 = new VirtualCurrencyPack(
			"750 Gems",                                       // name
	        "750 Gems to speed up game play.",         // description
	        "gems_6",                             			     // item id
	        GEMS_PACK_6_PRODUCT_ID,                                                 // product id
	        49.99,                                     		 // price
	        750,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_PROMONEWBIE = new VirtualCurrencyPack(
			"50 Gems",                                       // name
	        "50 Gems to speed up game play.",         // description
	        "gems_newbie",                             			     // item id
	        GEMS_PACK_PROMONEWBIE_PRODUCT_ID,                                                 // product id
	        2.99,                                     		 // price
	        50,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_PROMO1 = new VirtualCurrencyPack(
			"60 Gems",                                       // name
	        "60 Gems to speed up game play.",         // description
	        "gems_5",                             			     // item id
	        GEMS_PACK_PROMO1_PRODUCT_ID,                                                 // product id
	        19.99,                                     		 // price
	        60,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_PROMO2 = new VirtualCurrencyPack(
			"350 Gems",                                       // name
	        "350 Gems to speed up game play.",         // description
	        "gems_6",                             			     // item id
	        GEMS_PACK_PROMO2_PRODUCT_ID,                                                 // product id
	        99.99,                                     		 // price
	        350,                                               // number of currencies
	        GEMS_CURRENCY                           // the currency associated with this pack            
			);
	
	/** Market-Managed Items **/
	public GoogleMarketItem[] getGoogleManagedItems() {
	    return new GoogleMarketItem[]{
		};
	}

	
	/** IStoreAssets Methods **/
	public VirtualGood[] getVirtualGoods() {
		return new VirtualGood[0];
	}

	public VirtualCurrency[] getVirtualCurrencies() {
	    return new VirtualCurrency[]{
	            COINS_CURRENCY,
	            GEMS_CURRENCY
	    };
	}

	public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
	    return new VirtualCurrencyPack[]{
	            COINS_PACK_1,
	            COINS_PACK_2,
	            COINS_PACK_3,
	            COINS_PACK_4,
	            COINS_PACK_5,
	            COINS_PACK_6,
	            GEMS_PACK_1,
	            GEMS_PACK_2,
	            GEMS_PACK_3,
	            GEMS_PACK_4,
	            GEMS_PACK_5,
	            GEMS_PACK_6,
	            GEMS_PACK_PROMONEWBIE,
	            GEMS_PACK_PROMO1,
	            GEMS_PACK_PROMO2	            
	    };
	}
	
	public VirtualCategory[] getVirtualCategories() {
	    return new VirtualCategory[]{
	            GENERAL_CATEGORY	            
	    };
	}
}

// Part of the billing stand-in (see IabHelper): the items owned, which stay none.
package com.dalbevia.alquran.tafsir.ibne.katheer.util;

public class Inventory {

	public Purchase getPurchase(String sku) {
		// Always null, for any sku.
		return null;
	}
}

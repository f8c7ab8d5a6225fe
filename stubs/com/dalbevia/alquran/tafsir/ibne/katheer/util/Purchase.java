// Part of the billing stand-in (see IabHelper): one purchase of an item; none is ever made.
package com.dalbevia.alquran.tafsir.ibne.katheer.util;

public class Purchase {
	/**
	 * Never set, so null.
	 */
	String mSku;

	public String getSku() {
		return mSku;
	}
}

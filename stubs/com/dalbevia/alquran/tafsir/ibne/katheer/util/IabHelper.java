// Stand-in for the Play in-app billing helper, which is not rebuilt here. It answers unpaid:
// setup reports billing as unavailable, and nothing can be bought, queried or consumed.
package com.dalbevia.alquran.tafsir.ibne.katheer.util;

import android.content.Context;
import android.content.Intent;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	boolean mDisposed = false;

	/**
	 * Both arguments are ignored, whereas the real helper keeps the context and the key it uses to
	 * verify purchase signatures.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		checkNotDisposed();
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"Billing service unavailable on device."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false, even for the purchase request the real helper handles.
		return false;
	}

	public void dispose() {
		mDisposed = true;
	}

	// setup never succeeds, so every billing operation is refused as on a helper that is not set up
	void checkSetupDone(String operation) {
		checkNotDisposed();
		throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	void checkNotDisposed() {
		if (mDisposed)
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
	}
}
